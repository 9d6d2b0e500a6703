package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormMainActionRelay900 implements ActionListener {

	private FormMain mainForm;
	
	FormMainActionRelay900(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.importItemActionPerformed(e);
	}

}
