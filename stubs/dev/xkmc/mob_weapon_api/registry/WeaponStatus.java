// Stand-in for mob_weapon_api's weapon status.
package dev.xkmc.mob_weapon_api.registry;

public enum WeaponStatus {
    INVALID, RANGED;

    public WeaponStatus of(boolean valid) {
        return valid ? this : INVALID;
    }
}
