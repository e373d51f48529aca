/*
 * Both render views are driven through creation and destruction of their surface, with a recording
 * callback standing in for the player. The SurfaceRenderView gets a proxy holder and the
 * TextureRenderView a SurfaceTexture. The callback keeps the surface it was given and reads
 * isValid() when told the surface is destroyed. Each assertion holds only if the view notifies the
 * callback before it releases that surface.
 */
package com.bravizo.model.newplayer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's render views: the player is told a surface is going while it is still valid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenderViewTest {

    @Test
    public void playerIsToldOfADestroyedSurfaceBeforeItIsReleased() {
        // The surface is backed by a fresh SurfaceTexture, so it starts out valid.
        Surface holderSurface = new Surface(new SurfaceTexture(0));
        // The proxy answers getSurface with that surface and returns null for every other call.
        // That is all the create and destroy calls here ask of the holder.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> "getSurface".equals(m.getName()) ? holderSurface : null);
        Player player = new Player();
        SurfaceRenderView surfaceView = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        surfaceView.setRenderCallback(player);
        surfaceView.surfaceCreated(holder);
        surfaceView.surfaceDestroyed(holder);
        assertTrue("surface view's surface valid when the player is told", player.validWhenDestroyed);

        SurfaceTexture texture = new SurfaceTexture(0);
        // A fresh Player is used so that the flag from the surface view's run cannot make the
        // texture view's check pass.
        player = new Player();
        TextureRenderView textureView = new TextureRenderView(RuntimeEnvironment.getApplication());
        textureView.setRenderCallback(player);
        textureView.onSurfaceTextureAvailable(texture, 100, 100);
        textureView.onSurfaceTextureDestroyed(texture);
        assertTrue("texture view's surface valid when the player is told", player.validWhenDestroyed);
    }

    /**
     * Keeps the last surface it was handed and records whether that surface was still valid at
     * onSurfaceDestroyed. Size changes are ignored.
     */
    private static class Player implements RenderView.RenderCallback {
        Surface surface;
        boolean validWhenDestroyed;

        @Override
        public void onSurfaceAvailable(Surface surface) {
            this.surface = surface;
        }

        @Override
        public void onSurfaceDestroyed() {
            // If onSurfaceAvailable never came, surface is null and this call throws, which fails
            // the test as well.
            validWhenDestroyed = surface.isValid();
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }
    }
}
