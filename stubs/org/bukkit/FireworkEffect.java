// Stand-in for the Bukkit/Spigot API (stubs/, see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BURST
    }

    private final Builder builder;

    private FireworkEffect(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return builder.type + " " + builder.colors + " fading to " + builder.fadeColors + (builder.trail ? ", trail" : "") + (builder.flicker ? ", flicker" : "");
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private boolean trail;
        private boolean flicker;
        /**
         * Defaults to BURST here; Bukkit's builder defaults to BALL.
         */
        private Type type = Type.BURST;

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public FireworkEffect build() {
            // Shares the builder and accepts no colour; Bukkit copies the lists and throws without
            // a colour.
            return new FireworkEffect(this);
        }
    }
}
