/*
 * Binds to the native library mqjni, loaded when the class is first used, and exposes one shared
 * instance whose native methods fill a caller-supplied out array and return an int; MgrPriID
 * treats only a positive return as the byte count written.
 */
package dranotia;

public class MqJni {
	static	{
        System.loadLibrary("mqjni");
    }
    
	private static final MqJni instance = new MqJni();
    public static MqJni getInstance() {
        return instance;
    }
    
    public native String sayHello();
    
	public native int genPriIdCode(byte[] out, byte[] in, int in_len);
    public native int encPriidData(byte[] out, byte[] aes_key, byte[] in, int in_len);
    public native int decPriidData(byte[] out, byte[] aes_key, byte[] in, int in_len);
	public native int encAesData(byte[] out, byte[] aes_key, byte[] aes_iv, byte[] in, int in_len, int pad_type);
    public native int decAesData(byte[] out, byte[] aes_key, byte[] aes_iv, byte[] in, int in_len, int pad_type);
}
