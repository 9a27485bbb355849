/*
 * Decodes an uploaded image byte array with ImageIO, re-encodes it as JPEG, and writes the JPEG
 * bytes to an HTTP servlet response with an image/jpeg content type. changeResonse first calls
 * byteArrayBackToImage1. If that returns null, the client gets a 415 error instead of image data.
 * I/O failures are logged at SEVERE rather than thrown, so the caller sees only the state of the
 * response.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public class ChangeRes {

    public ChangeRes() {
    }

    public void changeResonse(HttpServletResponse response, byte[] imageBytes) {

        byte[] jpegBytes = null;
        ByteArrayOutputStream jpegOutputStream = new ByteArrayOutputStream();

        ServletOutputStream responseOutputStream = null;
        try {

            BufferedImage image = byteArrayBackToImage1(imageBytes);
            // ImageIO.read returns null when no registered reader recognizes the bytes, and
            // byteArrayBackToImage1 also returns null on any exception, so both cases lead to a
            // 415 with no body written.
            if (image == null) {
                response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
                return;
            }
            // The whole image is encoded into memory before any response output, so the exact
            // length is known and nothing is sent if encoding throws.
            JPEGImageEncoder jpegEncoder = JPEGCodec.createJPEGEncoder(jpegOutputStream);
            jpegEncoder.encode(image);

            // this array will be passed to OutputStream
            jpegBytes = jpegOutputStream.toByteArray();


            // flush it in the response
            response.setContentType("image/jpeg");

            // The content type is set before the output stream is obtained and written, since
            // headers are committed once the body starts.
            responseOutputStream = response.getOutputStream();
            responseOutputStream.write(jpegBytes);
            responseOutputStream.flush();


            responseOutputStream.close();


        } catch (IOException ex) {
            Logger.getLogger(ChangeRes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {

            try {
                // The stream is still null if an exception happened before getOutputStream was
                // reached.
                if (responseOutputStream != null) {
                    responseOutputStream.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(ChangeRes.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Returns null when the format is not recognized or decoding throws. Exceptions, including the
     * one a null array causes, are printed to standard output rather than propagated.
     */
    public BufferedImage byteArrayBackToImage1(byte[] imageInByte) {
        try {
            Random rand = new Random();
            int numNoRange = rand.nextInt();
            String imageName = String.valueOf(numNoRange);


            InputStream in = new ByteArrayInputStream(imageInByte);
            return ImageIO.read(in);

        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return null;
    }
}
