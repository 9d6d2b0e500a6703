package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormMainActionRelay1000 implements ActionListener {

	private FormMain mainForm;
	
	FormMainActionRelay1000(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.exportItemActionPerformed(e);
	}

}
