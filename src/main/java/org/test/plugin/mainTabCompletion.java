/*
 * Suggests troll-command arguments by position: a subcommand, then all or only, then online player
 * names after only, each filtered by the word being typed.
 */
package org.test.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class mainTabCompletion implements TabCompleter {

	/**
	 * Subclasses replace this list to offer other first words.
	 */
	List<String> first = Arrays.asList("tr1", "tr2", "tr3", "help");

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> list = new ArrayList<>();
		if (args.length == 1) {
			list.addAll(first);
		}else if (args.length == 2) {
			list.addAll(Arrays.asList("all", "only"));
		}else if (args.length == 3 && args[1].equalsIgnoreCase("only")) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				list.add(all.getName());
			}
		}
		// Case-insensitive prefix filter on the last word; a trailing space leaves an empty word,
		// which keeps every entry.
		list.removeIf(s -> !s.toLowerCase().startsWith(args[args.length - 1].toLowerCase()));
		return list;
	}
}
