/*
 * Fixed list model holding exactly one entry, a 32-character string of digits, so getSize always
 * returns 1.
 */
package dranotia;

import javax.swing.AbstractListModel;

final class SampleListModel extends AbstractListModel<String> {
	
	private String[] items;
	
	SampleListModel(FormMain mainForm) {
		this.items = new String[1];
		this.items[0] = "12345678901234567890123456789012";
	}
	
	@Override
	public final int getSize() {
		return items.length;
	}

	@Override
	public final String getElementAt(int l) {
		return items[l];
	}

}
