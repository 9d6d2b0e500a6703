/*
 * Stand-in for the absent native library "mqjni" that dranotia.MqJni loads.
 * It implements only the three natives the program calls:
 *   genPriIdCode - "cid" followed by 29 hex digits of SHA-256 of the seed;
 *   encPriidData - AES-256-CBC (key = SHA-256 of the key bytes), random IV
 *                  written before the ciphertext, PKCS#7 padding;
 *   decPriidData - the inverse; <= 0 when the key is wrong or the input is malformed.
 * Built by the Maven build with gcc against OpenSSL's libcrypto.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/sha.h>

#define IV_LEN 16

/* the callers pass in_len 0: the whole array is meant then */
static jint whole_len(JNIEnv *env, jbyteArray in, jint in_len)
{
    jint len = (*env)->GetArrayLength(env, in);
    return (in_len <= 0 || in_len > len) ? len : in_len;
}

JNIEXPORT jint JNICALL Java_dranotia_MqJni_genPriIdCode(JNIEnv *env, jobject self,
        jbyteArray out, jbyteArray in, jint in_len)
{
    static const char hex[] = "0123456789abcdef";
    unsigned char digest[SHA256_DIGEST_LENGTH];
    char code[32];
    jint len = whole_len(env, in, in_len);
    jbyte *seed = (*env)->GetByteArrayElements(env, in, NULL);

    SHA256((const unsigned char *) seed, (size_t) len, digest);
    (*env)->ReleaseByteArrayElements(env, in, seed, JNI_ABORT);
    memcpy(code, "cid", 3);
    for (int i = 3; i < (int) sizeof(code); i++) {
        int n = i - 3;
        code[i] = hex[(digest[n / 2] >> ((n % 2) ? 0 : 4)) & 0x0f];
    }
    if ((*env)->GetArrayLength(env, out) < (jint) sizeof(code)) {
        return -1;
    }
    (*env)->SetByteArrayRegion(env, out, 0, sizeof(code), (const jbyte *) code);
    return sizeof(code);
}

/* runs AES-256-CBC over in; enc 1 encrypts (IV first in the result), 0 decrypts */
static jint aes_cbc(JNIEnv *env, int enc, jbyteArray out, jbyteArray aes_key, jbyteArray in, jint in_len)
{
    unsigned char key[SHA256_DIGEST_LENGTH], iv[IV_LEN];
    jint len = whole_len(env, in, in_len);
    jint out_cap = (*env)->GetArrayLength(env, out);
    jint key_len = (*env)->GetArrayLength(env, aes_key);
    jbyte *key_bytes = (*env)->GetByteArrayElements(env, aes_key, NULL);
    jbyte *data = (*env)->GetByteArrayElements(env, in, NULL);
    unsigned char *buf = malloc((size_t) len + 2 * IV_LEN);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    const unsigned char *src = (const unsigned char *) data;
    int head = 0, n1 = 0, n2 = 0, ok = buf != NULL && ctx != NULL;

    SHA256((const unsigned char *) key_bytes, (size_t) key_len, key);
    if (ok && enc) {
        ok = RAND_bytes(iv, IV_LEN) == 1;
        memcpy(buf, iv, IV_LEN);
        head = IV_LEN;
    } else if (ok) {
        ok = len >= 2 * IV_LEN && (len - IV_LEN) % IV_LEN == 0;
        if (ok) {
            memcpy(iv, src, IV_LEN);
            src += IV_LEN;
            len -= IV_LEN;
        }
    }
    ok = ok && EVP_CipherInit_ex(ctx, EVP_aes_256_cbc(), NULL, key, iv, enc) == 1
            && EVP_CipherUpdate(ctx, buf + head, &n1, src, len) == 1
            && EVP_CipherFinal_ex(ctx, buf + head + n1, &n2) == 1;
    jint total = ok ? head + n1 + n2 : -1;
    if (total > out_cap) {
        total = -1;
    }
    if (total > 0) {
        (*env)->SetByteArrayRegion(env, out, 0, total, (const jbyte *) buf);
    }
    EVP_CIPHER_CTX_free(ctx);
    free(buf);
    (*env)->ReleaseByteArrayElements(env, in, data, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, aes_key, key_bytes, JNI_ABORT);
    return total;
}

JNIEXPORT jint JNICALL Java_dranotia_MqJni_encPriidData(JNIEnv *env, jobject self,
        jbyteArray out, jbyteArray aes_key, jbyteArray in, jint in_len)
{
    return aes_cbc(env, 1, out, aes_key, in, in_len);
}

JNIEXPORT jint JNICALL Java_dranotia_MqJni_decPriidData(JNIEnv *env, jobject self,
        jbyteArray out, jbyteArray aes_key, jbyteArray in, jint in_len)
{
    return aes_cbc(env, 0, out, aes_key, in, in_len);
}
