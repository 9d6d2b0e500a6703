/*
 * Shows a small, non-resizable popup with two localized lines saying work is in progress, and
 * hides it when finish is called.
 */
package dranotia;

public class ProgressDialog extends javax.swing.JDialog {
    public ProgressDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        // These run after initComponents, so the StrLangPack text for processing0 and waiting0
        // replaces the built-in defaults.
        processingLabel.setText(StrLangPack.getString("processing0"));
        waitingLabel.setText(StrLangPack.getString("waiting0"));
        
        // The close box is set to do nothing, so any reaction to a close request comes from this
        // listener.
        addWindowListener(new ProgressDialogExitOnCloseListener(this));
    }

    public void finish() {
        // Only hides the dialog; it is not disposed, so the same instance can be shown again.
        setVisible(false);
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="생성된 코드">
    private void initComponents() {

        processingLabel = new javax.swing.JLabel();
        waitingLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setSize(new java.awt.Dimension(200, 100));
        setType(java.awt.Window.Type.POPUP);

        processingLabel.setText("처리중 입니다.");

        waitingLabel.setText("잠시만 기다려 주십시오.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(processingLabel)
                    .addComponent(waitingLabel))
                .addContainerGap(56, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(processingLabel)
                .addGap(26, 26, 26)
                .addComponent(waitingLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

    private javax.swing.JLabel processingLabel;
    private javax.swing.JLabel waitingLabel;
}
