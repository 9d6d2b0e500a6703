/*
 * Input-dialog callback that stores the entered text in FormMain.pwInput, the password
 * BackupZipTask uses.
 */
package dranotia;

final class PasswordInputListener implements SingleInputBoxDialog.CbListener {

	private FormMain mainForm;
	
	PasswordInputListener(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void response(String input) {
		this.mainForm.pwInput = input;
	}
}
