/*
 * Action listener that passes every event unchanged to the given FormMain's
 * exportItemActionPerformed handler.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportItemRelay implements ActionListener {

	private FormMain mainForm;
	
	ExportItemRelay(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.exportItemActionPerformed(e);
	}

}
