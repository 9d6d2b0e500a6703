/*
 * Shows a small message dialog with a bold heading, a line of content and an OK button that
 * disposes it. Callers set the title, heading and content through the setters after construction,
 * and setContests may widen the dialog so longer content fits.
 */
package dranotia;

public class PopInfoBox1B extends javax.swing.JDialog {

    public PopInfoBox1B(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run here before any setter, because the setters use the labels it
        // creates.
        initComponents();
    }
    
    public void setTitleText(String title) {
    	this.setTitle(title);
    }
    
    public void setTopText(String top) {
    	topLabel.setText(top);
    }
    
    public void setContests(String value) {
    	contentsLabel.setText(value);
    	// widen the box about its centre when the text is longer than it
    	contentsLabel.invalidate();
    	// The width never shrinks; e.g. at 300 wide with content needing 380 including insets,
    	// width becomes 380.
    	int width = Math.max(getWidth(), getContentPane().getPreferredSize().width + getInsets().left + getInsets().right);
    	// Moving left by half the growth keeps the centre: going from 300 to 380 shifts x left by
    	// 40, while y and height stay the same.
    	setBounds(getX() - (width - getWidth()) / 2, getY(), width, getHeight());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="생성된 코드">
    private void initComponents() {

        topLabel = new javax.swing.JLabel();
        contentsLabel = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The dialog starts at 300 by 180 and cannot be resized; pack at the end sizes it from
        // this preferred size.
        setPreferredSize(new java.awt.Dimension(300, 180));
        setResizable(false);
        setSize(new java.awt.Dimension(300, 180));
        setType(java.awt.Window.Type.POPUP);

        topLabel.setFont(new java.awt.Font("굴림", 1, 18)); // NOI18N
        topLabel.setText("Top");

        contentsLabel.setText("contents");

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // OK spans the full width, at least 253 pixels, and both labels sit left-aligned above it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(okButton, javax.swing.GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(topLabel)
                            .addComponent(contentsLabel))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The flexible gap of at least 60 pixels above the 45-pixel OK button takes up any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(topLabel)
                .addGap(18, 18, 18)
                .addComponent(contentsLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 60, Short.MAX_VALUE)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// Disposing matches the close-box behaviour set in initComponents.
    	dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays,
            // and any failure to apply it is only logged at SEVERE.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PopInfoBox1B.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PopInfoBox1B.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PopInfoBox1B.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PopInfoBox1B.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        java.awt.EventQueue.invokeLater(new PopInfoBoxLauncher());
    }

    private javax.swing.JLabel contentsLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel topLabel;
}
