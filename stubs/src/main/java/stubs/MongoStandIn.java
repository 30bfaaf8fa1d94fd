/*
 * Stand-in for the MongoDB server, which cannot be had on this machine. It serves the MongoDB wire
 * protocol from memory through mongo-java-server and adds what the module's driver needs of a
 * real server: SCRAM-SHA-1 login against one user. (The 2d indexes Spring Data creates at start-up
 * are accepted by the memory backend as they are.)
 * Usage: MongoStandIn <host> <port> <db> <user> <password>
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MongoStandIn extends MemoryBackend {

  private static final int ITERATIONS = 10000;
  private static final List<String> OPEN_COMMANDS =
      Arrays.asList("ismaster", "hello", "buildinfo", "getlasterror");

  private final String db;
  private final String user;
  private final byte[] salt = new byte[16];
  private final byte[] saltedPassword;
  private final Set<Channel> authenticated = ConcurrentHashMap.newKeySet();
  /** Per channel: the auth message so far and the nonce the server handed out. */
  private final Map<Channel, String[]> conversations = new ConcurrentHashMap<>();

  MongoStandIn(String db, String user, String password) throws Exception {
    this.db = db;
    this.user = user;
    // The salt is random on each start, so it changes across restarts; a real MongoDB server keeps
    // each user's salt with the stored credentials.
    new SecureRandom().nextBytes(salt);
    // MongoDB's SCRAM-SHA-1 salts the hex MD5 of "user:mongo:password", not the password itself.
    String digest = hex(MessageDigest.getInstance("MD5")
        .digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8)));
    saltedPassword = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        .generateSecret(new PBEKeySpec(digest.toCharArray(), salt, ITERATIONS, 160)).getEncoded();
  }

  @Override
  public Document handleCommand(Channel channel, String database, String command, Document query) {
    String name = command.toLowerCase();
    if (name.equals("saslstart")) {
      return saslStart(channel, database, query);
    }
    if (name.equals("saslcontinue")) {
      return saslContinue(channel, query);
    }
    if (!authenticated.contains(channel) && !OPEN_COMMANDS.contains(name)) {
      throw new MongoServerError(13, "Unauthorized", "command " + command + " requires authentication");
    }
    return super.handleCommand(channel, database, command, query);
  }

  @Override
  public void handleClose(Channel channel) {
    authenticated.remove(channel);
    conversations.remove(channel);
    super.handleClose(channel);
  }

  private Document saslStart(Channel channel, String database, Document query) {
    // Only SCRAM-SHA-1 is accepted here; real MongoDB servers also offer SCRAM-SHA-256.
    if (!"SCRAM-SHA-1".equals(query.get("mechanism"))) {
      return authFailed();
    }
    String clientFirst = new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
    // gs2 header "n,," then "n=<user>,r=<client nonce>"
    String bare = clientFirst.substring(clientFirst.indexOf(",,") + 2);
    Map<String, String> attributes = attributes(bare);
    // Only one user in one database can log in. The name is compared as sent, without decoding the
    // =2C and =3D escapes that SCRAM defines for user names.
    if (!db.equals(database) || !user.equals(attributes.get("n"))) {
      return authFailed();
    }
    byte[] random = new byte[24];
    new SecureRandom().nextBytes(random);
    String nonce = attributes.get("r") + Base64.getEncoder().encodeToString(random);
    String serverFirst = "r=" + nonce + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
    conversations.put(channel, new String[] {bare + "," + serverFirst, nonce});
    return saslReply(serverFirst, false);
  }

  private Document saslContinue(Channel channel, Document query) {
    String[] conversation = conversations.remove(channel);
    String clientFinal = new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
    if (conversation == null) {
      return authFailed();
    }
    Map<String, String> attributes = attributes(clientFinal);
    String withoutProof = clientFinal.substring(0, clientFinal.lastIndexOf(",p="));
    String authMessage = conversation[0] + "," + withoutProof;
    byte[] clientKey = hmac(saltedPassword, "Client Key");
    byte[] storedKey = sha1(clientKey);
    byte[] clientSignature = hmac(storedKey, authMessage);
    byte[] proof = Base64.getDecoder().decode(attributes.get("p"));
    byte[] recovered = new byte[proof.length];
    for (int i = 0; i < proof.length && i < clientSignature.length; i++) {
      recovered[i] = (byte) (proof[i] ^ clientSignature[i]);
    }
    if (!conversation[1].equals(attributes.get("r")) || !MessageDigest.isEqual(sha1(recovered), storedKey)) {
      return authFailed();
    }
    authenticated.add(channel);
    byte[] serverSignature = hmac(hmac(saltedPassword, "Server Key"), authMessage);
    return saslReply("v=" + Base64.getEncoder().encodeToString(serverSignature), true);
  }

  private static Document saslReply(String payload, boolean done) {
    return new Document("conversationId", 1)
        .append("done", done)
        .append("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)))
        .append("ok", 1.0);
  }

  private static Document authFailed() {
    return new Document("ok", 0.0).append("errmsg", "Authentication failed.")
        .append("code", 18).append("codeName", "AuthenticationFailed");
  }

  private static Map<String, String> attributes(String message) {
    Map<String, String> result = new HashMap<>();
    for (String part : message.split(",")) {
      if (part.length() > 1 && part.charAt(1) == '=') {
        result.put(part.substring(0, 1), part.substring(2));
      }
    }
    return result;
  }

  private static byte[] hmac(byte[] key, String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(key, "HmacSHA1"));
      return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] sha1(byte[] data) {
    try {
      return MessageDigest.getInstance("SHA-1").digest(data);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String hex(byte[] bytes) {
    StringBuilder result = new StringBuilder();
    for (byte b : bytes) {
      result.append(String.format("%02x", b));
    }
    return result.toString();
  }

  public static void main(String[] args) throws Exception {
    MongoServer server = new MongoServer(new MongoStandIn(args[2], args[3], args[4]));
    server.bind(args[0], Integer.parseInt(args[1]));
    System.out.println("MongoDB stand-in listening on " + args[0] + ":" + args[1]);
  }
}
