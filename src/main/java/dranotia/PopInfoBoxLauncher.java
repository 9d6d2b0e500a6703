package dranotia;

import javax.swing.JFrame;

final class PopInfoBoxLauncher
  implements Runnable
{
  @Override
  public final void run()
  {
    PopInfoBox1B localPopInfoBox1B = new PopInfoBox1B(new JFrame(), true);
    localPopInfoBox1B.addWindowListener(new PopInfoBoxExitOnCloseListener(this));
    localPopInfoBox1B.setVisible(true);
  }
}
