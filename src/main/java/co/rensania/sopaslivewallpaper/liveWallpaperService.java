/*
 * Live wallpaper that plays the image files in an asset folder as a looping animation. Each engine
 * lists the folder into images. drawFrame then draws the next frame stretched over the whole
 * surface and reposts itself on a Handler about every 70 ms while the wallpaper is visible. After
 * the last frame the index wraps to loopStart instead of zero. Near the end of the list an earlier
 * frame is drawn over the current one with rising alpha, which blends the wrap. Preference and
 * surface changes reload the list and redraw.
 */
package co.rensania.sopaslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class liveWallpaperService extends WallpaperService {
	private String orientation = "auto";
	/**
	 * Static, so all engines share it; each engine constructor overwrites it with this service.
	 */
	private static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new ImageCycleEngine();
	}
	
	
	class ImageCycleEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private final Handler handler = new Handler();
		private final Runnable r = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private final Paint paint = new Paint();
		private boolean visible;	
		
		String assetFolder;
		AssetManager assets=null;
		String fileName;
		Bitmap bitmap = null;
		ArrayList<String> images;  
		private SharedPreferences prefs;
		private int step = 1; 
		/**
		 * Stays -1 until loadImages finds at least one file.
		 */
		private int index = -1;
		/**
		 * Index the animation wraps back to; loadImages lowers it when the list is too short.
		 */
		int loopStart = 10; 
		String [] fileNames=null;
		long t1;
		long t2;

		
		
		/*
		 * Initialize image cycle engine. Load settings and initialize paint object
		 */
		ImageCycleEngine() {
			Log.i("LW", "CubeEngine()");

			final Paint paint = this.paint;
			paint.setColor(0xffffffff);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);
		
			// Must be set before the preference call below, because that call reaches loadImages,
			// which reads appContext.
			appContext = liveWallpaperService.this;
			
			prefs = liveWallpaperService.this.getSharedPreferences("settings", Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// images is still null at this point, so the loadImages inside this call does nothing,
			// and the real load happens just below.
			onSharedPreferenceChanged(prefs, null);

			images = new ArrayList<String>();
	        
	        loadImages();	
		}
		
		/*
		 * Load images 
		 */
		public void loadImages() {

	        Display display = ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
	        int width = display.getWidth();
	        int height = display.getHeight();
	       
	       // Every branch selects the same "Movie" folder.
	       if (getString(R.string.portrait).equals("true")) {
	       	assetFolder = "Movie";
	       }else if(width<height){
               // Portrait
               assetFolder = "Movie";
           }
           else{
               // Landscape
               assetFolder = "Movie";
           }

	        if (images==null) 
	        {
				
	        }
	        else
	        {	
		        images.clear();

		        try {
					assets = appContext.getAssets();
						// Frames play in the order the file names are returned here.
						fileNames = assets.list(assetFolder);
				        for (String s : fileNames) {
				        	fileName = s;
				        	images.add(fileName);
				        }
					    
				} catch (IOException e) {
					
					e.printStackTrace();
				}

				if (images.size()==0)
				{
					Toast.makeText(appContext, "No images found!", Toast.LENGTH_SHORT).show();		
				}
				else
				{
					// Example: with 6 images, loopStart 10 exceeds 5, so it becomes 3. A clamped
					// value persists across later reloads.
					if (loopStart>images.size()-1)
					{
						loopStart = images.size() / 2;
					}
					// drawImages increments before drawing, so the first frame shown is loopStart
					// itself.
					index = loopStart-1; 
				}	        	
	        }
			
			
		}

		/*
		 * Draw one frame of the animation. This method gets called repeatedly 
		 * by posting a delayed Runnable.
		 */
		void drawFrame() {
			 t1 = SystemClock.elapsedRealtime();
			
			final SurfaceHolder holder = getSurfaceHolder();
			
			// get current surface dimensions
			Rect frame = holder.getSurfaceFrame();
			int width = frame.width();
			int height = frame.height();
			
			
			// draw something
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				// With no canvas or no images nothing is drawn, but the frame is still
				// rescheduled.
				if (c != null && images.size()>0) {
					drawImages(c, width, height);
				}
			} catch (Throwable e) {
				// a drawing failure is reported, and the next redraw is still scheduled
				Log.e("LW", "drawFrame() failed", e);
			} finally {
				// Unlocking in finally releases the surface even after a drawing error.
				if (c != null) holder.unlockCanvasAndPost(c);
			}

			// Reschedule the next redraw
			handler.removeCallbacks(r);
			
			if (visible) {
				t2 = SystemClock.elapsedRealtime();
				// Aims for a 70 ms period: a 25 ms draw waits 45 ms, and a 90 ms draw gives -20,
				// which is clamped to 1.
				long dt = 70-(t2-t1);
				if (dt<1) dt = 1;
				
				handler.postDelayed(r, dt);
			}
		}


		void drawImages(Canvas c, int width, int height) {
			int imagecollectionSize = images.size(); 
			
			index += step;
			if (index > imagecollectionSize - 1)
				index = loopStart;
			drawImage(index, 255, c, width, height); 
			
			// Example: with 10 images and loopStart 3, indexes 6 to 9 give startIndex 0 to 3. The
			// overlay alphas are then 51, 102, 153 and 204 by integer division. Frame 3 fades in
			// just before the wrap shows it at full opacity.
			if (index >= imagecollectionSize - loopStart - 1)
			{
		
				int startIndex = index + (loopStart - imagecollectionSize + 1);
				drawImage(startIndex, ((startIndex + 1) * 255) / (loopStart + 2), c, width, height);
			}

		}


		void drawImage(int index, int alpha, Canvas c, int screenWidth, int screenHeight) {
			
			try {
				// Each frame is decoded from the asset anew on every draw, with no caching.
				BufferedInputStream buffer = new BufferedInputStream((assets.open(assetFolder+"/" + images.get(index))));
				
				 bitmap = BitmapFactory.decodeStream(buffer);
				 buffer.close();
		
			} catch (IOException e) {
					
				e.printStackTrace();
			}	
			c.save();
			paint.setAlpha(alpha);
			// The whole bitmap is stretched to the screen size, ignoring its aspect ratio.
			c.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()),new Rect(0,0, screenWidth, screenHeight),paint);

			// The bitmap is drawn once, so its pixel memory is released right away.
			bitmap.recycle();

			c.restore();

		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops pending redraws and the preference callback so neither reaches a destroyed
			// engine.
			handler.removeCallbacks(r);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// drawFrame advances the index, so each offset change also steps the animation one
			// frame.
			drawFrame();
		}

		/*
		 * Listen to preference changes
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			Log.i("LW", "onSharedPreferenceChanged()");
			
			orientation = sharedPreferences.getString("orientation", "auto");

			Log.i("LW", "orientation="+orientation);

			
			loadImages();

			drawFrame();

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			
			loadImages();
			
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);

			// Clearing visible keeps a drawFrame already in progress from posting another redraw.
			visible = false;
			handler.removeCallbacks(r);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Becoming visible restarts the redraw loop directly, and becoming hidden cancels the
			// pending redraw.
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(r);
			}
		}
	}



}
