// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {

	public final PotionEffectType type;
	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		// A format of its own; Bukkit's toString differs.
		return type + " " + duration + "t x" + amplifier;
	}
}
