package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormMainActionRelay800 implements ActionListener {

	private FormMain mainForm;
	
	FormMainActionRelay800(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.loadItemActionPerformed(e);
	}
}
