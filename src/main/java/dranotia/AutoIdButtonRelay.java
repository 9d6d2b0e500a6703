/*
 * Action listener that passes every event unchanged to the given FormMain's
 * autoIdButtonActionPerformed handler.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoIdButtonRelay implements ActionListener {
	
	private FormMain mainForm;
	
	AutoIdButtonRelay(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.autoIdButtonActionPerformed(e);
	}

}
