package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormMainActionRelay100 implements ActionListener {
	
	private FormMain mainForm;
	
	FormMainActionRelay100(FormMain form) {
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.mainForm.autoIdButtonActionPerformed(e);
	}

}
