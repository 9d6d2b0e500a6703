/*
 * Action listener that passes every event unchanged to the given FormMain's newItemActionPerformed
 * handler.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewItemRelay implements ActionListener {

	private FormMain mainForm;
	
	NewItemRelay(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.newItemActionPerformed(e);
	}

}
