/*
 * Same completion as the base class, with version and reload added as first-word choices.
 */
package org.test.plugin;

import java.util.Arrays;

public class adminTamCompletition extends mainTabCompletion {

	public adminTamCompletition() {
		first = Arrays.asList("tr1", "tr2", "tr3", "help", "version", "reload");
	}
}
