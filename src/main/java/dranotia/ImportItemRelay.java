/*
 * Action listener that passes every event unchanged to the given FormMain's
 * importItemActionPerformed handler.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportItemRelay implements ActionListener {

	private FormMain mainForm;
	
	ImportItemRelay(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.importItemActionPerformed(e);
	}

}
