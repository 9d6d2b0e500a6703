package dranotia;

import java.util.Comparator;

final class StringComparator implements Comparator {
	
	StringComparator(FormMain mainForm) {
	}

	@Override
	public final int compare(Object o1, Object o2) {
		String s1 = (String)o1;
	    String s2 = (String)o2;
	    
	    return s1.compareTo(s2);
	}

}
