package com.valtatix.tubar.common.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valtatix.tubar.util.GifDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that plays a GIF file: a background thread decodes the frames one after another with
 * GifDecoder and shows each for its delay. With a play listener in mode 1 it plays the file once
 * and then reports onGifFinished(1); otherwise it loops until release().
 */
public class GifView extends ImageView {

	/** Shown for frames whose delay is 0. */
	private static final int DEFAULT_DELAY = 100;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String gifPath;
	private volatile GifPlayListener playListener;
	private volatile int playMode;
	private volatile PlayThread playThread;
	private Bitmap shownFrame;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifPath(String path) {
		gifPath = path;
	}

	/** mode 1: play the file once and report onGifFinished(1) at its end. */
	public void setPlayListener(GifPlayListener listener, int mode) {
		playListener = listener;
		playMode = mode;
	}

	/** Starts playing the file given to setGifPath. */
	public void startAnimation() {
		stopThread();
		playThread = new PlayThread(gifPath);
		playThread.start();
	}

	/** Stops playing and frees the shown frame. */
	public void release() {
		stopThread();
		handler.removeCallbacksAndMessages(null);
		setImageDrawable(null);
		if (shownFrame != null) {
			shownFrame.recycle();
			shownFrame = null;
		}
	}

	private void stopThread() {
		PlayThread thread = playThread;
		playThread = null;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void showFrame(Bitmap frame) {
		Bitmap old = shownFrame;
		shownFrame = frame;
		setImageBitmap(frame);
		if (old != null) {
			old.recycle();
		}
	}

	/** Reads the frames of a GIF one at a time (GifDecoder.decode stops after the first). */
	private static class FrameReader extends GifDecoder {
		void open(InputStream is) {
			input = is;
			resetFrame();
			readHeader();
		}

		/** The next frame, or null at the end of the file. */
		Bitmap nextFrame() {
			return readContents();
		}

		int getDelay() {
			return delay;
		}

		int getWidth() {
			return canvasWidth;
		}

		int getHeight() {
			return canvasHeight;
		}
	}

	/** Counts the bytes read, for the progress percentage. */
	private static class CountingInputStream extends FilterInputStream {
		long count;

		CountingInputStream(InputStream in) {
			super(in);
		}

		@Override
		public int read() throws IOException {
			int b = super.read();
			if (b >= 0) {
				count++;
			}
			return b;
		}

		@Override
		public int read(byte[] buffer, int offset, int length) throws IOException {
			int n = super.read(buffer, offset, length);
			if (n > 0) {
				count += n;
			}
			return n;
		}
	}

	private class PlayThread extends Thread {
		private final String path;

		PlayThread(String path) {
			this.path = path;
		}

		private boolean isCurrent() {
			return playThread == this && !isInterrupted();
		}

		@Override
		public void run() {
			while (isCurrent()) {
				int frames = playOnce();
				if (!isCurrent()) {
					return;
				}
				// An empty or unreadable file ends playback at once, as does the end of the file in
				// mode 1.
				if (frames == 0 || playMode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (playThread == PlayThread.this) {
								playThread = null;
								GifPlayListener listener = playListener;
								if (listener != null && playMode == 1) {
									listener.onGifFinished(1);
								}
							}
						}
					});
					return;
				}
			}
		}

		/** Plays the file once; returns the number of frames shown. */
		private int playOnce() {
			if (path == null) {
				return 0;
			}
			File file = new File(path);
			final long length = file.length();
			int frames = 0;
			CountingInputStream in = null;
			Bitmap canvasBitmap = null;
			try {
				in = new CountingInputStream(new BufferedInputStream(new FileInputStream(file)));
				FrameReader reader = new FrameReader();
				reader.open(in);
				Bitmap frame;
				while (isCurrent() && (frame = reader.nextFrame()) != null) {
					if (canvasBitmap == null) {
						canvasBitmap = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(),
								Bitmap.Config.ARGB_8888);
					}
					// Each frame keeps what the earlier frames drew where it is transparent.
					new Canvas(canvasBitmap).drawBitmap(frame, 0, 0, null);
					final Bitmap shown = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
					final int percentage = length > 0 ? (int) Math.min(100, in.count * 100 / length) : 100;
					frames++;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (playThread != PlayThread.this) {
								shown.recycle();
								return;
							}
							showFrame(shown);
							GifPlayListener listener = playListener;
							if (listener != null) {
								listener.onGifProgress(percentage);
							}
						}
					});
					int delay = reader.getDelay() > 0 ? reader.getDelay() : DEFAULT_DELAY;
					Thread.sleep(delay);
				}
			} catch (InterruptedException e) {
				interrupt();
			} catch (IOException e) {
				// Unreadable file: nothing to show.
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignore) {
					}
				}
				if (canvasBitmap != null) {
					canvasBitmap.recycle();
				}
			}
			return frames;
		}
	}
}
