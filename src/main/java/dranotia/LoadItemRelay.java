/*
 * Action listener that passes every event unchanged to the given FormMain's
 * loadItemActionPerformed handler.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadItemRelay implements ActionListener {

	private FormMain mainForm;
	
	LoadItemRelay(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.loadItemActionPerformed(e);
	}
}
