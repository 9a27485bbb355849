/*
 * Tests ChangeRes through a live server and directly: a transparent 30x20 PNG posted to the
 * example must come back as a JPEG of the same size, bytes that are not an image must get HTTP
 * 415, and byteArrayBackToImage1 must decode image bytes and return null for null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

public class ChangeResTest {

    private static byte[] transparentPng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    private static HttpURLConnection post(Server server, byte[] body) throws Exception {
        // The server was started on port 0, so the port it actually bound is read back from its
        // first connector.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
        connection.setDoOutput(true);
        // Closing the stream ends the body; the request completes once the caller reads the
        // response code or stream.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return connection;
    }

    @Test
    public void examplePostRepliesJpegOfSameSize() throws Exception {
        Server server = ChangeResExample.start(0);
        try {
            HttpURLConnection connection = post(server, transparentPng());
            assertEquals("image/jpeg", connection.getContentType());
            BufferedImage reply = ImageIO.read(connection.getInputStream());
            assertEquals(30, reply.getWidth());
            assertEquals(20, reply.getHeight());
            assertEquals(HttpURLConnection.HTTP_UNSUPPORTED_TYPE, post(server, new byte[] {1, 2, 3}).getResponseCode());
        } finally {
            // Runs even when an assertion fails, so the server and its port are always released.
            server.stop();
        }
    }

    @Test
    public void byteArrayBackToImage1DecodesImagesOnly() throws Exception {
        ChangeRes changeRes = new ChangeRes();
        assertEquals(30, changeRes.byteArrayBackToImage1(transparentPng()).getWidth());
        assertNull(changeRes.byteArrayBackToImage1(null));
    }
}
