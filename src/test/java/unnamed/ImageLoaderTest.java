/*
 * Serves a generated 4×3 PNG from a local recording server and renders an ad whose only picture
 * address points at it. It then checks the bitmap size in the view, the file in the disk cache,
 * and that a second render made after clearing the memory cache does not reach the server again.
 * The @Before method starts a new server and sets the base address both tests build on, and @After
 * stops it, so each test counts only its own requests. The second test only asks the disk cache
 * for file names and never uses the network.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvetor.basis.net.RecordingServer;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The image loader the app sets up at start (ImageLoaderHelper): an ad's picture loaded into its view through
 * the banner render and kept in the disk cache under a name made from the address.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * A new instance per test; its request log is what the single-fetch assertion counts.
     */
    private RecordingServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // A blank 4×3 image; the width and height assertions (4 and 3) in the first test come from
        // these dimensions, so they must change together.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded once, so the handler sends the same bytes on every request with an exact length.
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        server = RecordingServer.start(exchange -> {
            // Only this exact path gets the picture. getPath() leaves out the query, so the ?v=
            // suffix the test adds still matches; anything else gets a 404.
            if (exchange.getRequestURI().getPath().equals("/img/pic.png")) {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                RecordingServer.reply(exchange, 404, null);
            }
        });
        // The trailing slash matters because the tests append file names directly.
        base = server.url() + "/img/";
    }

    @After
    public void stop() {
        server.stop();
    }

    /** An ad as the banner render gets it: only its picture addresses matter here. */
    private static class Ad extends AbstractAdController<Object> {
        private final String image;

        Ad(String image) {
            super(new Object(), new AdTimingListener());
            this.image = image;
        }

        @Override public void startLoad() { }
        @Override public boolean isValid() { return true; }
        @Override public View getAdView() { return null; }
        @Override public int getAdType() { return 0; }
        @Override public List<String> getImageUrls() { return Collections.singletonList(image); }
        @Override public String getImageUrl() { return null; }
        @Override public String getTitle() { return null; }
        @Override public String getDescription() { return null; }
        @Override public String getIconUrl() { return null; }
        @Override public String getLogoUrl() { return null; }
        @Override public String getCallToAction() { return null; }
    }

    /**
     * Polls with RecordingServer.await until the view holds a drawable, then returns it for the
     * type and size checks.
     */
    private static Drawable waitForDrawable(ImageView view) throws InterruptedException {
        RecordingServer.await(() -> view.getDrawable() != null);
        return view.getDrawable();
    }

    @Test
    public void adPictureIsLoadedIntoItsViewAndKeptInTheDiskCache() throws Exception {
        // Fails at once if the global loader was not initialised before the test ran.
        assertTrue(ImageLoader.getInstance().isInited());
        // A nanoTime query gives a new address on each run, so an entry cached under an earlier
        // address cannot satisfy the first render.
        String url = base + "pic.png?v=" + System.nanoTime();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        new BannerImageRender(view).render(new Ad(url));

        Drawable drawable = waitForDrawable(view);
        assertTrue(drawable instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        // The cache lookup uses the full address, query included, which is the same string the ad
        // handed to the render.
        File cached = ImageLoader.getInstance().getDiskCache().get(url);
        assertTrue(cached.exists());
        assertTrue(cached.length() > 0);

        // the second view gets the picture without asking the server again
        ImageView again = new ImageView(RuntimeEnvironment.getApplication());
        // Only the memory cache is cleared, so the second render has to come from disk; if it
        // fetched again, the count below would be 2.
        ImageLoader.getInstance().clearMemoryCache();
        new BannerImageRender(again).render(new Ad(url));
        assertNotNull(waitForDrawable(again));
        // Requests are counted by path alone, so both renders of this address fall under one key.
        assertEquals(1, server.to("/img/pic.png").size());
    }

    @Test
    public void cacheFileIsNamedByTheAddressHashAndKeepsTheFileName() {
        // For example, a hash of -123 gives "-123pic.png": the name is the String.hashCode of the
        // whole address followed by the last path segment, and when that segment has no extension
        // only the hash is used.
        String withName = base + "a/pic.png";
        String noExtension = base + "a/pic";
        assertEquals(withName.hashCode() + "pic.png",
                ImageLoader.getInstance().getDiskCache().get(withName).getName());
        assertEquals(String.valueOf(noExtension.hashCode()),
                ImageLoader.getInstance().getDiskCache().get(noExtension).getName());
    }
}
