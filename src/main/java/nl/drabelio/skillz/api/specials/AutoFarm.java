/*
 * A Special built without a per-level durations map that also keeps its own reference to the main
 * plugin object.
 */
package nl.drabelio.skillz.api.specials;

import nl.drabelio.skillz.SKILLZ;

public class AutoFarm extends Special {

    private SKILLZ skillz = null;

    public AutoFarm (SKILLZ skillz, String name, String skill, String special) {
        super(skillz, name, skill, special);
        this.skillz = skillz;
    }

}
