/*
 * Mouse adapter that hands each click to FormMain.aliasListMouseClicked; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package dranotia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickHandler extends MouseAdapter {
	private FormMain mainForm;
	
	MouseClickHandler(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		this.mainForm.aliasListMouseClicked(e);
    }
}
