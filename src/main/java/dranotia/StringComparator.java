/*
 * Orders strings by String.compareTo, which is lexicographic by UTF-16 code unit; a null argument
 * throws.
 */
package dranotia;

import java.util.Comparator;

final class StringComparator implements Comparator<String> {
	
	StringComparator(FormMain mainForm) {
	}

	@Override
	public final int compare(String s1, String s2) {
	    return s1.compareTo(s2);
	}

}
