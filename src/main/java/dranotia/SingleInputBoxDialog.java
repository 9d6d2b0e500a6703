/*
 * Asks for one line of text: the caller sets the title, prompt and a CbListener, and pressing OK
 * trims the input, passes it to the listener and hides the dialog. The listener runs on the thread
 * that calls finish, before the dialog is hidden.
 */
package dranotia;

public class SingleInputBoxDialog extends javax.swing.JDialog {
	/**
	 * Stays null until setCbListener is called, and finish then skips the callback.
	 */
	CbListener callbackListener = null;
	
    public SingleInputBoxDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        addWindowListener(new SingleInputBoxDialogExitOnCloseListener(this));
    }
    
    public void setTitleText(String title) {
    	this.setTitle(title);
    }
    
    public void setTopText(String top) {
    	topLabel.setText(top);
    }
    
    public void setCbListener(CbListener cbListener) {
    	this.callbackListener = cbListener;
    }
    
    public void finish() {
    	if (null != callbackListener) {
    		// The text is read and delivered before the dialog hides, with leading and trailing
    		// spaces dropped, so an all-space entry arrives as an empty string.
    		String input = inputField.getText().trim();
    		callbackListener.response(input);
    	}
    	
    	setVisible(false);
    }

    // <editor-fold defaultstate="collapsed" desc="생성된 코드">
    private void initComponents() {

        topLabel = new javax.swing.JLabel();
        inputField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        topLabel.setText("...");

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The non-resizable column gives the field, prompt and OK button one shared width, at
        // least the button's 200 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(inputField)
                    .addComponent(topLabel, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(okButton, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(topLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(inputField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(okButton, javax.swing.GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	finish();
    }

    /**
     * Package-visible, unlike the other controls, so code in dranotia can reach the field
     * directly.
     */
    javax.swing.JTextField inputField;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel topLabel;

    /**
     * The single callback receives the trimmed text, which may be empty.
     */
    public interface CbListener {
    	public void response(String retValue);
    }
}
