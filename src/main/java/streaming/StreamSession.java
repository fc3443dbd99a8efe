/*
 * Drives a Twitch broadcast session through a state machine held in the state field: initialize,
 * then login, then repeated poll calls that log in, look up ingest servers and fetch account data,
 * then startStream and per-frame buffer capture and submission. Each transition goes through
 * setState, which notifies the optional listener. Native failures are reported as ErrorCode
 * values, which are logged and usually turned into a false return instead of an exception. Frame
 * buffers are allocated per stream start and handed out from a free list. Callers must keep
 * calling poll so queued native work and state-dependent requests advance.
 */
package streaming;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tv.twitch.AuthToken;
import tv.twitch.Core;
import tv.twitch.ErrorCode;
import tv.twitch.MessageLevel;
import tv.twitch.StandardCoreAPI;
import tv.twitch.broadcast.ArchivingState;
import tv.twitch.broadcast.AudioDeviceType;
import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.ChannelInfo;
import tv.twitch.broadcast.DesktopStreamAPI;
import tv.twitch.broadcast.EncodingCpuUsage;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.IStreamCallbacks;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.PixelFormat;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.Stream;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.StreamInfoForSetting;
import tv.twitch.broadcast.UserInfo;
import tv.twitch.broadcast.VideoParams;
import client.StatsPoller;
import client.LogTags;
import client.RecentLog;
import game.ReportedException;
import client.StatCallbackAdapter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StreamCallbackAdapter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StreamListener;
import client.CrashReport;
import client.CrashReportCategory;

public class StreamSession {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Keeps the most recent error and warning lines so a capture crash report can include them;
	 * constructed with a capacity argument of 50.
	 */
	private static final RecentLog RECENT_LOG = new RecentLog(String.class, 50);
	/**
	 * refreshStreamInfo compares against the literal 30 rather than reading this field.
	 */
	protected final int infoIntervalSeconds = 30;
	/**
	 * Number of frame buffers allocateBuffers creates for each stream start.
	 */
	protected final int frameBufferCount = 3;
	private String lastError = null;
	public StreamListener listener = null;
	protected String clientId = "";
	protected String displayName = "";
	protected String title = "";
	protected boolean audioEnabled = true;
	protected Core core = null;
	protected Stream stream = null;
	/**
	 * Owns every buffer allocated for the current stream, whether or not it is handed out, so
	 * releaseAllBuffers can free all of them.
	 */
	protected List allBuffers = Lists.newArrayList();
	/**
	 * The subset of allBuffers that is not currently handed out; popFreeBuffer takes from its end.
	 */
	public List freeBuffers = Lists.newArrayList();
	protected boolean initialized = false;
	public boolean online = false;
	/**
	 * True only while shutdown runs, so the stop call inside it does not fire the listener's
	 * onLoggedOut callback.
	 */
	protected boolean stopping = false;
	/**
	 * Current session state; isRunning, isPrepared, isPolling and isPaused all compare against it,
	 * and poll picks its action from it.
	 */
	protected LogMessages state;
	protected String streamKey;
	public VideoParams videoParams;
	public AudioParams audioParams;
	public IngestList ingestList;
	public IngestServer ingestServer;
	public AuthToken authToken;
	public ChannelInfo channelInfo;
	public UserInfo userInfo;
	public StreamInfo streamInfo;
	public ArchivingState archivingState;
	/**
	 * System.nanoTime value of the last stream-info request, used to throttle refreshStreamInfo.
	 */
	protected long lastInfoPoll;
	protected StatsPoller statsPoller;
	private ErrorCode lastErrorCode;
	protected IStreamCallbacks streamCallbacks;
	protected IStatCallbacks statCallbacks;

	public void setListener(StreamListener listener) {
		this.listener = listener;
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public StreamInfo getStreamInfo() {
		return this.streamInfo;
	}

	public ChannelInfo getChannelInfo() {
		return this.channelInfo;
	}

	/**
	 * Both broadcasting and paused count as running, so stop, stopStream and pauseStream act on a
	 * paused stream too.
	 */
	public boolean isRunning() {
		return this.state == LogMessages.BROADCASTING || this.state == LogMessages.PAUSED;
	}

	public boolean isPrepared() {
		return this.state == LogMessages.READY;
	}

	public boolean isPolling() {
		return this.state == LogMessages.INGEST_TESTING;
	}

	public boolean isPaused() {
		return this.state == LogMessages.PAUSED;
	}

	public boolean isOnline() {
		return this.online;
	}

	public IngestServer getIngestServer() {
		return this.ingestServer;
	}

	public void setIngestServer(IngestServer ingestServer) {
		this.ingestServer = ingestServer;
	}

	public IngestList getIngestList() {
		return this.ingestList;
	}

	public void setRecorderVolume(float volume) {
		this.stream.setVolume(AudioDeviceType.TTV_RECORDER_DEVICE, volume);
	}

	public void setPlaybackVolume(float volume) {
		this.stream.setVolume(AudioDeviceType.TTV_PLAYBACK_DEVICE, volume);
	}

	public StatsPoller getStatsPoller() {
		return this.statsPoller;
	}

	public long getStreamTime() {
		return this.stream.getStreamTime();
	}

	/**
	 * startStream combines this with audioEnabled, so returning false turns off all audio capture
	 * regardless of that flag.
	 */
	protected boolean shouldCaptureAudio() {
		return true;
	}

	public ErrorCode getLastErrorCode() {
		return this.lastErrorCode;
	}

	/**
	 * Reuses the process-wide Core instance if one already exists and creates one only otherwise,
	 * while each session always gets its own Stream.
	 */
	public StreamSession() {
		this.state = LogMessages.UNINITIALIZED;
		this.streamKey = null;
		this.videoParams = null;
		this.audioParams = null;
		this.ingestList = new IngestList(new IngestServer[0]);
		this.ingestServer = null;
		this.authToken = new AuthToken();
		this.channelInfo = new ChannelInfo();
		this.userInfo = new UserInfo();
		this.streamInfo = new StreamInfo();
		this.archivingState = new ArchivingState();
		this.lastInfoPoll = 0L;
		this.statsPoller = null;
		// The adapters are given this session so native callbacks can update its fields and state.
		this.streamCallbacks = new StreamCallbackAdapter(this);
		this.statCallbacks = new StatCallbackAdapter(this);
		this.core = Core.getInstance();
		if (Core.getInstance() == null) {
			this.core = new Core(new StandardCoreAPI());
		}

		this.stream = new Stream(new DesktopStreamAPI());
	}

	/** A system property by its (hidden) name; none while the name is blank. */
	private static String property(String key) {
		return key.isEmpty() ? null : System.getProperty(key);
	}

	protected PixelFormat getPixelFormat() {
		return PixelFormat.TTV_PF_RGBA;
	}

	/**
	 * Returns false without doing anything if already initialized. Stream callbacks are registered
	 * before the core starts, so events raised during startup have a target; each failure path
	 * unregisters or shuts down what was set up before returning false and recording
	 * lastErrorCode.
	 */
	public boolean initialize() {
		if (this.initialized) {
			return false;
		} else {
			this.stream.setStreamCallbacks(this.streamCallbacks);
			ErrorCode errorcode = this.core.initialize(this.clientId, property(STRINGS[11]));
			boolean flag = this.checkResult(errorcode);
			if (!flag) {
				this.stream.setStreamCallbacks((IStreamCallbacks) null);
				this.lastErrorCode = errorcode;
				return false;
			} else {
				// Limits native tracing to error-level messages; a failure here shuts the core
				// down again because it was already initialized.
				errorcode = this.core.setTraceLevel(MessageLevel.TTV_ML_ERROR);
				flag = this.checkResult(errorcode);
				if (!flag) {
					this.stream.setStreamCallbacks((IStreamCallbacks) null);
					this.core.shutdown();
					this.lastErrorCode = errorcode;
					return false;
				} else {
					flag = ErrorCode.succeeded(errorcode);

					if (!flag) {
						this.lastErrorCode = errorcode;
						this.core.shutdown();
						return false;
					} else {
						this.initialized = true;
						this.setState(LogMessages.INITIALIZED);
						return true;
					}
				}
			}
		}
	}

	/**
	 * Returns true if never initialized, and false while ingest testing runs, since tearing down
	 * then would leave the stats poller working against a dead stream.
	 */
	public boolean shutdown() {
		if (!this.initialized) {
			return true;
		} else if (this.isPolling()) {
			return false;
		} else {
			// Set before stop so the listener sees no logout event during a shutdown.
			this.stopping = true;
			this.stop();
			this.stream.setStreamCallbacks((IStreamCallbacks) null);
			this.stream.setStatCallbacks((IStatCallbacks) null);
			ErrorCode errorcode = this.core.shutdown();
			this.checkResult(errorcode);
			this.initialized = false;
			this.stopping = false;
			this.setState(LogMessages.UNINITIALIZED);
			return true;
		}
	}

	/**
	 * Cancels any stats poller, then sleeps 200 ms between poll calls until poll clears the poller
	 * field, and finally shuts the session down. Does nothing in the uninitialized state.
	 */
	public void waitForIdle() {
		if (this.state != LogMessages.UNINITIALIZED) {
			if (this.statsPoller != null) {
				this.statsPoller.cancel();
			}

			while (this.statsPoller != null) {
				try {
					Thread.sleep(200L);
				} catch (Exception exception) {
					this.logError(exception.toString());
				}

				this.poll();
			}

			this.shutdown();
		}
	}

	/** The same as {@link #login(String, AuthToken)}. */
	public boolean setCredentials(String streamKey, AuthToken authToken) {
		return this.login(streamKey, authToken);
	}

	/**
	 * Rejected while ingest testing runs. Otherwise stop first clears any previous credentials and
	 * logs out; a null or empty key, or a token with null or empty data, is logged and refused.
	 * The state becomes authenticated only if the core is already initialized, so credentials set
	 * earlier are simply stored.
	 */
	public boolean login(String streamKey, AuthToken authToken) {
		if (this.isPolling()) {
			return false;
		} else {
			this.stop();
			if (streamKey != null && !streamKey.isEmpty()) {
				if (authToken == null || authToken.data == null || authToken.data.isEmpty()) {
					this.logError(STRINGS[21]);
					return false;
				} else {
					this.streamKey = streamKey;
					this.authToken = authToken;
					if (this.isInitialized()) {
						this.setState(LogMessages.AUTHENTICATED);
					}

					return true;
				}
			} else {
				this.logError(STRINGS[22]);
				return false;
			}
		}
	}

	/**
	 * Unless ingest testing runs, always wipes the stored key and token, even when it returns
	 * false. It returns true only when the session was online, in which case it marks it offline,
	 * tells the listener of the logout (unless shutting down) and goes back to the initialized
	 * state.
	 */
	public boolean stop() {
		if (this.isPolling()) {
			return false;
		} else {
			if (this.isRunning()) {
				this.stream.stop(false);
			}

			this.streamKey = "";
			this.authToken = new AuthToken();
			if (!this.online) {
				return false;
			} else {
				this.online = false;
				if (!this.stopping) {
					try {
						if (this.listener != null) {
							this.listener.onLoggedOut();
						}
					} catch (Exception exception) {
						this.logError(exception.toString());
					}
				}

				this.setState(LogMessages.INITIALIZED);
				return true;
			}
		}
	}

	/**
	 * Only allowed while online; a null or empty key falls back to the stored one, and a null game
	 * or title is sent as an empty string. For example updateStreamInfo(null, null, "Title") sends
	 * the stored key, game "" and title "Title".
	 */
	public boolean updateStreamInfo(String streamKey, String gameName, String streamTitle) {
		if (!this.online) {
			return false;
		} else {
			String s = streamKey != null && !streamKey.equals("") ? streamKey : this.streamKey;
			if (gameName == null) {
				gameName = "";
			}

			if (streamTitle == null) {
				streamTitle = "";
			}

			StreamInfoForSetting streaminfoforsetting = new StreamInfoForSetting();
			streaminfoforsetting.streamTitle = streamTitle;
			streaminfoforsetting.gameName = gameName;
			ErrorCode errorcode = this.stream.setStreamInfo(this.authToken, s, streaminfoforsetting);
			this.checkResult(errorcode);
			return ErrorCode.succeeded(errorcode);
		}
	}

	/**
	 * Only allowed while running or paused; the result is the native call's success.
	 */
	public boolean runCommercial() {
		if (!this.isRunning()) {
			return false;
		} else {
			ErrorCode errorcode = this.stream.runCommercial(this.authToken);
			this.checkResult(errorcode);
			return ErrorCode.succeeded(errorcode);
		}
	}

	/**
	 * The output size is whatever resolution the stream reports as the largest that fits the
	 * bitrate, frame rate, bits per pixel and aspect ratio; index 0 is the width and index 1 the
	 * height.
	 */
	public VideoParams createVideoParams(int maxKbps, int targetFps, float bitsPerPixel, float aspectRatio) {
		int[] max = this.stream.getMaxResolution(maxKbps, targetFps, bitsPerPixel, aspectRatio);
		VideoParams videoparams = new VideoParams();
		videoparams.maxKbps = maxKbps;
		videoparams.encodingCpuUsage = EncodingCpuUsage.TTV_ECU_HIGH;
		videoparams.pixelFormat = this.getPixelFormat();
		videoparams.targetFps = targetFps;
		videoparams.outputWidth = max[0];
		videoparams.outputHeight = max[1];
		videoparams.disableAdaptiveBitrate = false;
		videoparams.verticalFlip = false;
		return videoparams;
	}

	/**
	 * Only allowed in the ready state with non-null params. Audio capture flags all follow one
	 * value, so microphone and playback capture are either both on or both off. On a buffer or
	 * start failure the stored params are cleared again; on success the state becomes starting.
	 */
	public boolean startStream(VideoParams params) {
		if (params != null && this.isPrepared()) {
			// A copy is stored, so later changes to the caller's object do not alter what
			// allocateBuffers reads.
			this.videoParams = params.clone();
			this.audioParams = new AudioParams();
			this.audioParams.audioEnabled = this.audioEnabled && this.shouldCaptureAudio();
			this.audioParams.enableMicCapture = this.audioParams.audioEnabled;
			this.audioParams.enablePlaybackCapture = this.audioParams.audioEnabled;
			this.audioParams.enablePassthroughAudio = false;
			if (!this.allocateBuffers()) {
				this.videoParams = null;
				this.audioParams = null;
				return false;
			} else {
				ErrorCode errorcode = this.stream.start(params, this.audioParams, this.ingestServer, StartFlags.None, true);
				boolean flag = ErrorCode.failed(errorcode);

				if (flag) {
					this.releaseAllBuffers();
					String s = ErrorCode.getString(errorcode);
					this.logError(String.format(STRINGS[25], s));
					this.videoParams = null;
					this.audioParams = null;
					return false;
				} else {
					this.setState(LogMessages.STARTING);
					return true;
				}
			}
		} else {
			return false;
		}
	}

	/**
	 * Only allowed while running or paused; on failure the error is logged and the state is left
	 * unchanged.
	 */
	public boolean stopStream() {
		if (!this.isRunning()) {
			return false;
		} else {
			ErrorCode errorcode = this.stream.stop(true);
			boolean flag = ErrorCode.failed(errorcode);

			if (flag) {
				String s = ErrorCode.getString(errorcode);
				this.logError(String.format(STRINGS[19], s));
				return false;
			} else {
				this.setState(LogMessages.STOPPING);
				return ErrorCode.succeeded(errorcode);
			}
		}
	}

	/**
	 * If the native pause fails, the stream is stopped instead, the failure is logged and false is
	 * returned; on success the state becomes paused.
	 */
	public boolean pauseStream() {
		if (!this.isRunning()) {
			return false;
		} else {
			ErrorCode errorcode = this.stream.pauseVideo();
			boolean flag = ErrorCode.failed(errorcode);

			if (flag) {
				this.stopStream();
			} else {
				this.setState(LogMessages.PAUSED);
				return ErrorCode.succeeded(errorcode);
			}

			String s = ErrorCode.getString(errorcode);
			this.logError(String.format(STRINGS[26], s));
			return ErrorCode.succeeded(errorcode);
		}
	}

	/**
	 * Changes only the session state; the next submitted frame is what actually resumes video.
	 */
	public boolean resumeStream() {
		if (!this.isPaused()) {
			return false;
		} else {
			this.setState(LogMessages.BROADCASTING);
			return true;
		}
	}

	public boolean sendActionMetaData(String name, long streamTime, String description, String data) {
		ErrorCode errorcode = this.stream.sendActionMetaData(this.authToken, name, streamTime, description, data);
		boolean flag = ErrorCode.failed(errorcode);

		if (flag) {
			String s = ErrorCode.getString(errorcode);
			this.logError(String.format(STRINGS[13], s));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the span id from the native call; -1 means failure and is logged, and endSpan
	 * refuses that id.
	 */
	public long startSpan(String name, long streamTime, String description, String data) {
		long j = this.stream.sendStartSpanMetaData(this.authToken, name, streamTime, description, data);

		if (j == -1L) {
			this.logError(String.format(STRINGS[8]));
		}

		return j;
	}

	public boolean endSpan(String name, long streamTime, long spanId, String description, String data) {
		if (spanId == -1L) {
			this.logError(String.format(STRINGS[1], Long.valueOf(spanId)));
			return false;
		} else {
			ErrorCode errorcode = this.stream.sendEndSpanMetaData(this.authToken, name, streamTime, spanId, description, data);
			boolean flag = ErrorCode.failed(errorcode);

			if (flag) {
				String s = ErrorCode.getString(errorcode);
				this.logError(String.format(STRINGS[0], s));
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Listener exceptions are logged rather than propagated, so a faulty listener cannot break a
	 * state change; setting the same state again notifies no one.
	 */
	public void setState(LogMessages newState) {
		if (newState != this.state) {
			this.state = newState;

			try {
				if (this.listener == null) {
					return;
				}

				this.listener.onStateChanged(newState);
			} catch (Exception exception) {
				this.logError(exception.toString());
			}
		}
	}

	/**
	 * Does nothing until initialized. Pumps queued native work first, then advances ingest
	 * testing, and finally runs the request tied to the current state.
	 */
	public void poll() {
		if (this.stream != null) {
			if (this.initialized) {
				ErrorCode errorcode = this.stream.pollTasks();
				this.checkResult(errorcode);
				// When the stats poller reports done it is dropped and the session returns to
				// ready, which also lets waitForIdle's wait loop end.
				if (this.isPolling()) {
					this.statsPoller.update();
					if (this.statsPoller.isDone()) {
						this.statsPoller = null;
						this.setState(LogMessages.READY);
					}
				}

				// Case numbers come from the enum switch table for the current state
				switch (StateActionMap.CASES[this.state.ordinal()]) {
					case 1:
						// The state is changed before the request, so the next poll does not issue
						// it again even though the reply arrives later.
						this.setState(LogMessages.LOGGING_IN);
						errorcode = this.stream.login(this.authToken);
						if (ErrorCode.failed(errorcode)) {
							String s = ErrorCode.getString(errorcode);
							this.logError(String.format(STRINGS[15], s));
						}
						break;

					case 2:
						this.setState(LogMessages.FINDING_INGEST_SERVER);
						errorcode = this.stream.getIngestServers(this.authToken);
						if (ErrorCode.failed(errorcode)) {
							this.setState(LogMessages.INGEST_SERVER_LOOKUP_FAILED);
							String s1 = ErrorCode.getString(errorcode);
							this.logError(String.format(STRINGS[16], s1));
						}
						break;

					case 3:
						// Moves to ready before fetching user info, stream info and archiving
						// state; each failure is only logged and does not undo the state.
						this.setState(LogMessages.READY);
						errorcode = this.stream.getUserInfo(this.authToken);
						if (ErrorCode.failed(errorcode)) {
							String s2 = ErrorCode.getString(errorcode);
							this.logError(String.format(STRINGS[14], s2));
						}

						this.refreshStreamInfo();
						errorcode = this.stream.getArchivingState(this.authToken);
						if (ErrorCode.failed(errorcode)) {
							String s3 = ErrorCode.getString(errorcode);
							this.logError(String.format(STRINGS[17], s3));
						}
						break;

					case 11:
					case 12:
						this.refreshStreamInfo();
						break;
				}
			}
		}
	}

	/**
	 * Throttles stream-info requests using whole seconds from integer division: 45 s since the
	 * last request gives 45 and sends one, while 29.9 s gives 29 and skips.
	 */
	protected void refreshStreamInfo() {
		long i = System.nanoTime();
		long j = (i - this.lastInfoPoll) / 1000000000L;
		if (j >= 30L) {
			this.lastInfoPoll = i;
			ErrorCode errorcode = this.stream.getStreamInfo(this.authToken, this.streamKey);
			if (ErrorCode.failed(errorcode)) {
				String s = ErrorCode.getString(errorcode);
				this.logError(String.format(STRINGS[18], s));
			}

		}
	}

	/**
	 * Only allowed in the ready state with an ingest list, and returns null otherwise; while
	 * testing runs poll must keep being called so the poller can advance.
	 */
	public StatsPoller startStatsPoller() {
		if (this.isPrepared() && this.ingestList != null) {
			if (this.isPolling()) {
				return null;
			} else {
				this.statsPoller = new StatsPoller(this.stream, this.ingestList);
				this.statsPoller.start();
				this.setState(LogMessages.INGEST_TESTING);
				return this.statsPoller;
			}
		} else {
			return null;
		}
	}

	/**
	 * Stops at the first invalid buffer and returns false.
	 */
	protected boolean allocateBuffers() {
		for(int i = 0; i < this.frameBufferCount; ++i) {
			// Four bytes per pixel match the RGBA pixel format, so a 1280 by 720 output asks for
			// 1280 * 720 * 4 = 3,686,400 bytes per buffer.
			FrameBuffer framebuffer = this.stream.allocateFrameBuffer(this.videoParams.outputWidth * this.videoParams.outputHeight * 4);
			if (!framebuffer.getIsValid()) {
				this.logError(String.format(STRINGS[12]));
				return false;
			}

			this.allBuffers.add(framebuffer);
			this.freeBuffers.add(framebuffer);
		}

		return true;
	}

	/** The same as {@link #releaseAllBuffers()}, as the stream callbacks call it. */
	public void clearState() {
		this.releaseAllBuffers();
	}

	/**
	 * Frees every buffer, including ones still handed out, and empties both lists.
	 */
	protected void releaseAllBuffers() {
		for(int i = 0; i < this.allBuffers.size(); ++i) {
			((FrameBuffer) this.allBuffers.get(i)).free();
		}

		this.freeBuffers.clear();
		this.allBuffers.clear();
	}

	/**
	 * Takes the most recently added free buffer; with none left it logs and returns null, so
	 * callers must check for null.
	 */
	public FrameBuffer popFreeBuffer() {
		if (this.freeBuffers.size() == 0) {
			this.logError(String.format(STRINGS[27]));
			return null;
		} else {
			FrameBuffer framebuffer = (FrameBuffer) this.freeBuffers.get(this.freeBuffers.size() - 1);
			this.freeBuffers.remove(this.freeBuffers.size() - 1);
			return framebuffer;
		}
	}

	/**
	 * Any throwable from the pixel read becomes a crash report holding the recent log lines, the
	 * buffer and both buffer counts, thrown as a ReportedException.
	 */
	public void captureFrameBuffer(FrameBuffer buffer) {
		try {
			this.stream.captureFrameBuffer_ReadPixels(buffer);
		} catch (Throwable throwable1) {
			CrashReport crashreport = CrashReport.create(throwable1, STRINGS[5]);
			CrashReportCategory crashreportcategory = crashreport.addCategory(STRINGS[7]);
			crashreportcategory.addDetail(STRINGS[3], Arrays.toString(RECENT_LOG.toArray()));
			crashreportcategory.addDetail(STRINGS[6], buffer);
			crashreportcategory.addDetail(STRINGS[4], Integer.valueOf(this.freeBuffers.size()));
			crashreportcategory.addDetail(STRINGS[2], Integer.valueOf(this.allBuffers.size()));
			throw new ReportedException(crashreport);
		}
	}

	/**
	 * A paused stream is resumed by submitting a frame; any other non-running state returns a
	 * not-started code without calling native code. Codes other than plain success that still
	 * count as succeeded are logged as warnings, while real failures also stop the stream; the
	 * listener hears about both kinds.
	 */
	public ErrorCode submitVideoFrame(FrameBuffer buffer) {
		if (this.isPaused()) {
			this.resumeStream();
		} else if (!this.isRunning()) {
			return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
		}

		ErrorCode errorcode = this.stream.submitVideoFrame(buffer);
		if (errorcode != ErrorCode.TTV_EC_SUCCESS) {
			String s = ErrorCode.getString(errorcode);
			if (ErrorCode.succeeded(errorcode)) {
				this.logWarning(String.format(STRINGS[23], s));
			} else {
				this.logError(String.format(STRINGS[24], s));
				this.stopStream();
			}

			if (this.listener != null) {
				this.listener.onFrameSubmitError(errorcode);
			}
		}

		return errorcode;
	}

	/**
	 * Logs the code's text on failure and returns whether the call succeeded.
	 */
	protected boolean checkResult(ErrorCode code) {
		boolean flag = ErrorCode.failed(code);
		if (flag) {
			String s = ErrorCode.getString(code);
			this.logError(s);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Records the message as lastError, adds it with a prefix to the recent log used in crash
	 * reports, and writes it through Log4j under the stream marker.
	 */
	public void logError(String message) {
		this.lastError = message;
		RECENT_LOG.add(new StringBuilder(STRINGS[10]).append(message).toString());
		LOGGER.error(LogTags.STREAM, STRINGS[9], new Object[]{message});
	}

	/**
	 * Same as logError but does not replace lastError.
	 */
	public void logWarning(String message) {
		RECENT_LOG.add(new StringBuilder(STRINGS[20]).append(message).toString());
		LOGGER.warn(LogTags.STREAM, STRINGS[9], new Object[]{message});
	}

	/**
	 * Every log message and crash-report label in this class is read from this array by fixed
	 * index, filled once by the static block below.
	 */
	private static final String[] STRINGS;

	// Decodes the XOR-masked string constants once at class load
	static {
		String[] encoded = {
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", ""
		};
		String[] strings = new String[28];
		for (int index = 0; index < strings.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				// The key depends only on the position modulo 5, so characters 2 and 7 of a string
				// use the same key.
				switch (pos % 5) {
					case 0:
						key = 110;
						break;
					case 1:
						key = 96;
						break;
					case 2:
						key = 63;
						break;
					case 3:
						key = 39;
						break;
					default:
						key = 72;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			// Each result is interned, so equal entries share one String instance.
			strings[index] = new String(chars).intern();
		}
		STRINGS = strings;
	}
}
