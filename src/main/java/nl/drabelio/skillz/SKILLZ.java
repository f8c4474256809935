/*
 * Plugin entry point. On enable it registers six event listeners and then binds five command names
 * to their executors, handing each this plugin instance. getPlayerConfig builds a new PlayerConfig
 * on every call, which reads the player's file again. Two calls for the same player therefore do
 * not share unsaved changes, and each caller must save its own copy.
 */
package nl.drabelio.skillz;

import java.util.Objects;
import java.util.UUID;

import nl.drabelio.skillz.commands.BeekeeperCommand;
import nl.drabelio.skillz.commands.DiggerCommand;
import nl.drabelio.skillz.commands.FarmerCommand;
import nl.drabelio.skillz.commands.MinerCommand;
import nl.drabelio.skillz.commands.SkillzCommand;
import nl.drabelio.skillz.listeners.ArcheryListener;
import nl.drabelio.skillz.listeners.BeekeeperListener;
import nl.drabelio.skillz.listeners.DiggerListener;
import nl.drabelio.skillz.listeners.FarmerListener;
import nl.drabelio.skillz.listeners.MinerListener;
import nl.drabelio.skillz.listeners.WoodcuttingListener;

import org.bukkit.plugin.java.JavaPlugin;

public class SKILLZ extends JavaPlugin {

    @Override
    public void onEnable() {
        implementListeners();
        implementCommands();

        getLogger().info("Skillz Enabled");
    }

    private void implementCommands(){
        // getCommand returns null for a name not declared in the plugin description, and
        // requireNonNull turns that into a NullPointerException that aborts enabling.
        Objects.requireNonNull(this.getCommand("skillz")).setExecutor(new SkillzCommand(this));
        Objects.requireNonNull(this.getCommand("farmer")).setExecutor(new FarmerCommand(this));
        Objects.requireNonNull(this.getCommand("digger")).setExecutor(new DiggerCommand(this));
        Objects.requireNonNull(this.getCommand("miner")).setExecutor(new MinerCommand(this));
        Objects.requireNonNull(this.getCommand("beekeeper")).setExecutor(new BeekeeperCommand(this));
    }

    private void implementListeners(){
        this.getServer().getPluginManager().registerEvents(new FarmerListener(this), this);
        this.getServer().getPluginManager().registerEvents(new DiggerListener(this), this);
        this.getServer().getPluginManager().registerEvents(new MinerListener(this), this);
        this.getServer().getPluginManager().registerEvents(new BeekeeperListener(this), this);
        this.getServer().getPluginManager().registerEvents(new ArcheryListener(this), this);
        this.getServer().getPluginManager().registerEvents(new WoodcuttingListener(this), this);
    }

    public PlayerConfig getPlayerConfig(UUID uuid){
        return new PlayerConfig(this, uuid);
    }

    @Override
    public void onDisable() {
        getLogger().info("Skillz Disabled");
    }
}
