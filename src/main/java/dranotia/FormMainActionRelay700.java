package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormMainActionRelay700 implements ActionListener {

	private FormMain mainForm;
	
	FormMainActionRelay700(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.newItemActionPerformed(e);
	}

}
