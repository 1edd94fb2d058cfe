// Stand-in for the Bukkit API: a player, who keeps what happened to them and prints it.
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	final String name;
	final boolean op;
	public final List<PotionEffectType> effects = new CopyOnWriteArrayList<>();
	public final List<String> messages = new CopyOnWriteArrayList<>();
	public final List<Sound> sounds = new CopyOnWriteArrayList<>();
	public double health = 20;
	public boolean online = true;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	void log(Object what) {
		System.out.println("[" + name + "] " + what);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Answers with operator status for every permission, unlike Bukkit's permission checks.
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		log(message);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect.type);
		log(effect);
	}

	public void setHealth(double health) {
		// Accepts any value, where Bukkit rejects health outside zero to the maximum.
		this.health = health;
		log("health " + health);
	}

	public void kickPlayer(String reason) {
		online = false;
		log("kicked");
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		log(sound);
	}
}
