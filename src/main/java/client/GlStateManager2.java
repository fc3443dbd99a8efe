/*
 * Detects which OpenGL routes the current context offers for multitexturing, texture combiners,
 * separate blending, framebuffers, shaders and vertex buffers, and wraps each feature so callers
 * need not choose between core and extension entry points. detectCapabilities must run once a
 * context is current. It fills the public enum fields, the private path flags and a text report,
 * then copies some values into alias fields. Each wrapper method reads those flags on every call
 * to pick its GL function. The static initializer builds the string table whose entries detection
 * appends to the report, which callers read through getCapsLog or getInfo.
 */
package client;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

public class GlStateManager2 {
	/**
	 * Set by detectCapabilities to whether the lowercased GL vendor string contains strings[13];
	 * false until detection runs.
	 */
	public static boolean vendorMatch;
	/**
	 * Framebuffer enums stay 0 unless detection finds a framebuffer route. Every route stores the
	 * same numbers, e.g. framebufferTarget = 36160, the standard GL_FRAMEBUFFER value.
	 */
	public static int framebufferTarget;
	public static int renderbufferTarget;
	public static int colorAttachment;
	public static int depthAttachment;
	public static int framebufferComplete;
	public static int incompleteAttachment;
	public static int incompleteMissingAttachment;
	public static int incompleteReadBuffer;
	public static int incompleteDrawBuffer;
	// 0 = OpenGL 3.0, 1 = ARB_framebuffer_object, 2 = EXT_framebuffer_object
	private static int framebufferMode;
	/**
	 * True only if separate blending exists (core 1.4 or the EXT) and at least one framebuffer
	 * route exists. When false, the framebuffer wrappers do nothing, and those that return an int
	 * return -1.
	 */
	public static boolean framebufferSupported;
	private static boolean shaderSupported;
	/**
	 * Selects ARBShaderObjects over GL20 in the shader wrappers. It is true only when shaders come
	 * from the ARB extensions without core 2.1, and it keeps its default false when no shader
	 * support is found.
	 */
	private static boolean arbShaderPath;
	public static int linkStatus;
	public static int compileStatus;
	public static int vertexShaderType;
	public static int fragmentShaderType;
	/**
	 * Set when ARB_multitexture exists but core 1.3 does not; the texture-unit wrappers then use
	 * ARBMultitexture and otherwise call GL13.
	 */
	private static boolean multitextureSupported;
	public static int textureUnit0;
	public static int textureUnit1;
	public static int textureUnit2;
	/**
	 * Read only to choose which report fragment is appended; both detection branches assign
	 * identical combiner enums.
	 */
	private static boolean textureEnvCombineSupported;
	public static int combineRgb;
	public static int source0Rgb;
	public static int source2Rgb;
	public static int source1Rgb;
	public static int source3Rgb;
	public static int combineAlpha;
	public static int operand0Rgb;
	public static int operand1Rgb;
	public static int operand2Rgb;
	public static int operand0Alpha;
	public static int operand1Alpha;
	public static int operand2Alpha;
	public static int rgbScale;
	public static int source0Alpha;
	public static int source1Alpha;
	public static int source2Alpha;
	public static int alphaScale;
	public static int envSlotO;
	public static int envSlotP;
	/**
	 * True if either route to separate colour and alpha blend factors exists; blendFunc falls back
	 * to glBlendFunc otherwise.
	 */
	private static boolean blendFuncSeparateAvailable;
	/**
	 * True when the EXT function has to be used because core 1.4 is absent.
	 */
	public static boolean blendFuncSeparateExt;
	public static boolean openGl21Supported;
	/**
	 * Requires both framebuffer and shader support, combined with a non-short-circuit & at the end
	 * of detection.
	 */
	public static boolean shaderReady;
	/**
	 * Accumulated detection report. The static initializer resets it to empty, and each
	 * detectCapabilities call appends to it rather than replacing it.
	 */
	private static String capsLog;
	public static boolean vboSupported;
	/**
	 * True only when the ARB buffer extension exists without core 1.5; the buffer wrappers branch
	 * on this flag, not on vboSupported.
	 */
	private static boolean vboArbSupported;
	public static int arrayBufferTarget;
	public static int bufferUsage;
	/**
	 * Last s coordinate passed to multiTexCoord2f for textureUnit1, with lastV holding the t
	 * value; both start at 0.
	 */
	public static float lastU;
	public static float lastV;
	/**
	 * Table of 30 entries filled by the static initializer and used as report fragments and as the
	 * vendor search text.
	 */
	private static final String[] strings;

	
	/**
	 * Calls GLContext.getCapabilities repeatedly, so a context must be current. Config.initDisplay
	 * is invoked first. Any wrapper called before this sees every flag false and every enum 0.
	 */
	public static void detectCapabilities() {
		Config.initDisplay();
		// The ARB route is picked only when core 1.3 is missing, so a 1.3 context that also lists
		// the extension still goes through GL13.
		multitextureSupported = GLContext.getCapabilities().GL_ARB_multitexture & !GLContext.getCapabilities().OpenGL13;
		textureEnvCombineSupported = GLContext.getCapabilities().GL_ARB_texture_env_combine & !GLContext.getCapabilities().OpenGL13;
		if (multitextureSupported) {
			// Both branches store the same unit enums, starting at 33984 (GL_TEXTURE0); only the
			// report fragment differs.
			capsLog += strings[18];
			textureUnit0 = 33984;
			textureUnit1 = 33985;
			textureUnit2 = 33986;
		} else {
			capsLog += strings[12];
			textureUnit0 = 33984;
			textureUnit1 = 33985;
			textureUnit2 = 33986;
		}

		if (textureEnvCombineSupported) {
			capsLog += strings[21];
			combineRgb = 34160;
			source0Rgb = 34165;
			source2Rgb = 34167;
			source1Rgb = 34166;
			source3Rgb = 34168;
			combineAlpha = 34161;
			operand0Rgb = 34176;
			operand1Rgb = 34177;
			operand2Rgb = 34178;
			operand0Alpha = 34192;
			operand1Alpha = 34193;
			operand2Alpha = 34194;
			rgbScale = 34162;
			source0Alpha = 34184;
			source1Alpha = 34185;
			source2Alpha = 34186;
			alphaScale = 34200;
			envSlotO = 34201;
			envSlotP = 34202;
		} else {
			capsLog += strings[5];
			combineRgb = 34160;
			source0Rgb = 34165;
			source2Rgb = 34167;
			source1Rgb = 34166;
			source3Rgb = 34168;
			combineAlpha = 34161;
			operand0Rgb = 34176;
			operand1Rgb = 34177;
			operand2Rgb = 34178;
			operand0Alpha = 34192;
			operand1Alpha = 34193;
			operand2Alpha = 34194;
			rgbScale = 34162;
			source0Alpha = 34184;
			source1Alpha = 34185;
			source2Alpha = 34186;
			alphaScale = 34200;
			envSlotO = 34201;
			envSlotP = 34202;
		}

		// The EXT entry point is flagged only without core 1.4, while availability needs either; &
		// and | evaluate both operands.
		blendFuncSeparateExt = GLContext.getCapabilities().GL_EXT_blend_func_separate & !GLContext.getCapabilities().OpenGL14;
		blendFuncSeparateAvailable = GLContext.getCapabilities().OpenGL14 | GLContext.getCapabilities().GL_EXT_blend_func_separate;
		// Framebuffer support is also gated on separate blending, so a context with framebuffer
		// objects but neither 1.4 nor the blend EXT is treated as having none.
		framebufferSupported = blendFuncSeparateAvailable && (GLContext.getCapabilities().GL_ARB_framebuffer_object
				|| GLContext.getCapabilities().GL_EXT_framebuffer_object || GLContext.getCapabilities().OpenGL30);
		if (framebufferSupported) {
			capsLog += strings[25];
			// Core 3.0 is preferred over ARB, and ARB over EXT. The enum numbers are the same in
			// each branch, so only framebufferMode steers the wrappers.
			if (GLContext.getCapabilities().OpenGL30) {
				capsLog += strings[4];
				framebufferMode = 0;
				framebufferTarget = 36160;
				renderbufferTarget = 36161;
				colorAttachment = 36064;
				depthAttachment = 36096;
				framebufferComplete = 36053;
				incompleteAttachment = 36054;
				incompleteMissingAttachment = 36055;
				incompleteReadBuffer = 36059;
				incompleteDrawBuffer = 36060;
			} else if (GLContext.getCapabilities().GL_ARB_framebuffer_object) {
				capsLog += strings[20];
				framebufferMode = 1;
				framebufferTarget = 36160;
				renderbufferTarget = 36161;
				colorAttachment = 36064;
				depthAttachment = 36096;
				framebufferComplete = 36053;
				incompleteMissingAttachment = 36055;
				incompleteAttachment = 36054;
				incompleteReadBuffer = 36059;
				incompleteDrawBuffer = 36060;
			} else if (GLContext.getCapabilities().GL_EXT_framebuffer_object) {
				capsLog += strings[23];
				framebufferMode = 2;
				framebufferTarget = 36160;
				renderbufferTarget = 36161;
				colorAttachment = 36064;
				depthAttachment = 36096;
				framebufferComplete = 36053;
				incompleteMissingAttachment = 36055;
				incompleteAttachment = 36054;
				incompleteReadBuffer = 36059;
				incompleteDrawBuffer = 36060;
			}
		} else {
			capsLog += strings[22];
			// Builds a per-requirement report covering core 1.4, the blend EXT, core 3.0 and the
			// ARB and EXT framebuffer extensions. strings[9] is inserted only where that
			// capability is absent.
			capsLog += strings[26] + (GLContext.getCapabilities().OpenGL14 ? "" : strings[9]) + strings[2]
					+ strings[1] + (GLContext.getCapabilities().GL_EXT_blend_func_separate ? "" : strings[9]) + strings[2]
					+ strings[11] + (GLContext.getCapabilities().OpenGL30 ? "" : strings[9]) + strings[2] + strings[16]
					+ (GLContext.getCapabilities().GL_ARB_framebuffer_object ? "" : strings[9]) + strings[29]
					+ strings[28] + (GLContext.getCapabilities().GL_EXT_framebuffer_object ? "" : strings[9])
					+ strings[10];
		}

		openGl21Supported = GLContext.getCapabilities().OpenGL21;
		// Java gives & priority over |, so this reads as "2.1, or all three ARB shader extensions
		// together". For example, vertex and fragment shader extensions without shader objects
		// give false.
		shaderSupported = openGl21Supported | GLContext.getCapabilities().GL_ARB_vertex_shader
				& GLContext.getCapabilities().GL_ARB_fragment_shader & GLContext.getCapabilities().GL_ARB_shader_objects;
		capsLog = capsLog + strings[15] + (shaderSupported ? "" : strings[9]) + strings[3];
		if (shaderSupported) {
			// Core 2.1 selects the GL20 functions and otherwise the ARB objects path. The status
			// and type enums are identical either way, e.g. linkStatus 35714 (GL_LINK_STATUS).
			if (GLContext.getCapabilities().OpenGL21) {
				capsLog += strings[17];
				arbShaderPath = false;
				linkStatus = 35714;
				compileStatus = 35713;
				vertexShaderType = 35633;
				fragmentShaderType = 35632;
			} else {
				capsLog += strings[14];
				arbShaderPath = true;
				linkStatus = 35714;
				compileStatus = 35713;
				vertexShaderType = 35633;
				fragmentShaderType = 35632;
			}
		} else {
			// Same per-requirement pattern as the framebuffer report, for core 2.1 and the three
			// ARB shader extensions.
			capsLog = capsLog + strings[8] + (GLContext.getCapabilities().OpenGL21 ? "" : strings[9]) + strings[2]
					+ strings[7] + (GLContext.getCapabilities().GL_ARB_shader_objects ? "" : strings[9]) + strings[2]
					+ strings[19] + (GLContext.getCapabilities().GL_ARB_vertex_shader ? "" : strings[9]) + strings[29]
					+ strings[24] + (GLContext.getCapabilities().GL_ARB_fragment_shader ? "" : strings[9]) + strings[10];
		}

		shaderReady = framebufferSupported & shaderSupported;
		// 7936 is the standard GL_VENDOR query, and the vendor text is lowercased before the
		// contains test.
		vendorMatch = GL11.glGetString(7936).toLowerCase().contains(strings[13]);
		// The ARB buffer path applies only when core 1.5 is absent; overall support needs either
		// route.
		vboArbSupported = !GLContext.getCapabilities().OpenGL15 & GLContext.getCapabilities().GL_ARB_vertex_buffer_object;
		vboSupported = GLContext.getCapabilities().OpenGL15 | vboArbSupported;
		capsLog += strings[6] + (vboSupported ? "" : strings[9]) + strings[3];
		if (vboSupported) {
			if (vboArbSupported) {
				capsLog += strings[27];
				// Both routes store 35044 (GL_STATIC_DRAW) and 34962 (GL_ARRAY_BUFFER). With no
				// route, these fields stay 0.
				bufferUsage = 35044;
				arrayBufferTarget = 34962;
			} else {
				capsLog += strings[0];
				bufferUsage = 35044;
				arrayBufferTarget = 34962;
			}
		}

		// The aliases copy values at this moment and do not follow later changes to their sources,
		// so this call has to come after every assignment above.
		setAliases();
	}

	// Other names callers use for the members of this class.
	public static int texture0Unit;
	public static int defaultTexUnit;
	public static int texture1Unit;
	public static int lightmapTexUnit;
	public static int texture2Unit;
	public static int textureEnvRgbScale;
	public static int textureEnvAlphaScale;
	public static int operandRgb;
	public static int operandAlpha;

	/**
	 * For example, after detection texture1Unit and lightmapTexUnit both receive textureUnit1,
	 * which is 33985.
	 */
	private static void setAliases() {
		texture0Unit = defaultTexUnit = textureUnit0;
		texture1Unit = lightmapTexUnit = textureUnit1;
		texture2Unit = textureUnit2;
		textureEnvRgbScale = rgbScale;
		textureEnvAlphaScale = alphaScale;
		operandRgb = operand0Rgb;
		operandAlpha = operand0Alpha;
	}

	/**
	 * This method and the overloads down to colorAttachment0(int, boolean, FloatBuffer) each
	 * forward their arguments unchanged to one wrapper below, and so inherit that wrapper's path
	 * choice.
	 */
	public static void framebufferSupported(int texture) {
		clientActiveTexture(texture);
	}

	/**
	 * This method and the next three all reach multiTexCoord2f, so passing textureUnit1 to any of
	 * them also updates lastU and lastV.
	 */
	public static void setLightmapCoords(int texture, float s, float t) {
		multiTexCoord2f(texture, s, t);
	}

	public static void setLightmapTextureCoords(int texture, float s, float t) {
		multiTexCoord2f(texture, s, t);
	}

	public static void setTextureCoords(int texture, float s, float t) {
		multiTexCoord2f(texture, s, t);
	}

	public static void vendorMatched(int texture, float s, float t) {
		multiTexCoord2f(texture, s, t);
	}

	public static void setActiveTexture(int texture) {
		activeTexture(texture);
	}

	public static int generateBuffer() {
		return genBuffer();
	}

	public static String getInfo() {
		return getCapsLog();
	}

	/**
	 * Without separate blending, blendFunc discards the two alpha factors.
	 */
	public static void glBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
		blendFunc(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
	}

	/**
	 * The overloads map by buffer kind and arity: vendorMatched, framebufferTarget,
	 * colorAttachment0 and depthAttachment reach uniform1 through uniform4. With a transpose flag
	 * they reach the matrix uploads, e.g. framebufferTarget(loc, true, buf) reaches
	 * uniformMatrix3.
	 */
	public static void vendorMatched(int location, IntBuffer value) {
		uniform1(location, value);
	}

	public static void framebufferTarget(int location, IntBuffer value) {
		uniform2(location, value);
	}

	public static void colorAttachment0(int location, IntBuffer value) {
		uniform3(location, value);
	}

	public static void depthAttachment(int location, IntBuffer value) {
		uniform4(location, value);
	}

	public static void vendorMatched(int location, FloatBuffer value) {
		uniform1(location, value);
	}

	public static void framebufferTarget(int location, FloatBuffer value) {
		uniform2(location, value);
	}

	public static void colorAttachment0(int location, FloatBuffer value) {
		uniform3(location, value);
	}

	public static void depthAttachment(int location, FloatBuffer value) {
		uniform4(location, value);
	}

	public static void vendorMatched(int location, boolean transpose, FloatBuffer value) {
		uniformMatrix2(location, transpose, value);
	}

	public static void framebufferTarget(int location, boolean transpose, FloatBuffer value) {
		uniformMatrix3(location, transpose, value);
	}

	public static void colorAttachment0(int location, boolean transpose, FloatBuffer value) {
		uniformMatrix4(location, transpose, value);
	}

	public static boolean isShaderReady() {
		return shaderReady;
	}

	public static String getCapsLog() {
		return capsLog;
	}

	/**
	 * The ARB extension treats programs and shaders as one object kind, so its path uses the same
	 * glGetObjectParameteriARB call as getShaderi.
	 */
	public static int getProgrami(int program, int pname) {
		return !arbShaderPath ? GL20.glGetProgrami(program, pname)
				: ARBShaderObjects.glGetObjectParameteriARB(program, pname);
	}

	/**
	 * Each shader wrapper tests arbShaderPath on every call. When shaders were not detected the
	 * flag is false, so the GL20 function is the one called.
	 */
	public static void attachShader(int program, int shader) {
		if (!arbShaderPath) {
			GL20.glAttachShader(program, shader);
		} else {
			ARBShaderObjects.glAttachObjectARB(program, shader);
		}

	}

	public static void deleteShader(int shader) {
		if (!arbShaderPath) {
			GL20.glDeleteShader(shader);
		} else {
			ARBShaderObjects.glDeleteObjectARB(shader);
		}

	}

	/**
	 * type is meant to be vertexShaderType or fragmentShaderType, whose numbers detection sets the
	 * same for both paths.
	 */
	public static int createShader(int type) {
		return !arbShaderPath ? GL20.glCreateShader(type) : ARBShaderObjects.glCreateShaderObjectARB(type);
	}

	public static void shaderSource(int shader, ByteBuffer source) {
		if (!arbShaderPath) {
			GL20.glShaderSource(shader, source);
		} else {
			ARBShaderObjects.glShaderSourceARB(shader, source);
		}

	}

	public static void compileShader(int shader) {
		if (!arbShaderPath) {
			GL20.glCompileShader(shader);
		} else {
			ARBShaderObjects.glCompileShaderARB(shader);
		}

	}

	public static int getShaderi(int shader, int pname) {
		return !arbShaderPath ? GL20.glGetShaderi(shader, pname)
				: ARBShaderObjects.glGetObjectParameteriARB(shader, pname);
	}

	/**
	 * On the ARB path shaders and programs share one info-log call, so this method and
	 * getProgramInfoLog differ only on the GL20 path.
	 */
	public static String getShaderInfoLog(int shader, int maxLength) {
		return !arbShaderPath ? GL20.glGetShaderInfoLog(shader, maxLength)
				: ARBShaderObjects.glGetInfoLogARB(shader, maxLength);
	}

	public static String getProgramInfoLog(int program, int maxLength) {
		return !arbShaderPath ? GL20.glGetProgramInfoLog(program, maxLength)
				: ARBShaderObjects.glGetInfoLogARB(program, maxLength);
	}

	public static void useProgram(int program) {
		if (!arbShaderPath) {
			GL20.glUseProgram(program);
		} else {
			ARBShaderObjects.glUseProgramObjectARB(program);
		}

	}

	public static int createProgram() {
		return !arbShaderPath ? GL20.glCreateProgram() : ARBShaderObjects.glCreateProgramObjectARB();
	}

	/**
	 * The ARB path deletes programs with the same glDeleteObjectARB call that deleteShader uses.
	 */
	public static void deleteProgram(int program) {
		if (!arbShaderPath) {
			GL20.glDeleteProgram(program);
		} else {
			ARBShaderObjects.glDeleteObjectARB(program);
		}

	}

	public static void linkProgram(int program) {
		if (!arbShaderPath) {
			GL20.glLinkProgram(program);
		} else {
			ARBShaderObjects.glLinkProgramARB(program);
		}

	}

	/**
	 * GL returns -1 for a name that is not an active uniform, and GL ignores uploads to location
	 * -1.
	 */
	public static int getUniformLocation(int program, CharSequence name) {
		return !arbShaderPath ? GL20.glGetUniformLocation(program, name)
				: ARBShaderObjects.glGetUniformLocationARB(program, name);
	}

	/**
	 * The number of values sent comes from the buffer's remaining elements, as LWJGL derives the
	 * count from the buffer; the vector overloads below follow the same rule.
	 */
	public static void uniform1(int location, IntBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform1(location, value);
		} else {
			ARBShaderObjects.glUniform1ARB(location, value);
		}

	}

	public static void uniform1i(int location, int value) {
		if (!arbShaderPath) {
			GL20.glUniform1i(location, value);
		} else {
			ARBShaderObjects.glUniform1iARB(location, value);
		}

	}

	public static void uniform1(int location, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform1(location, value);
		} else {
			ARBShaderObjects.glUniform1ARB(location, value);
		}

	}

	public static void uniform2(int location, IntBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform2(location, value);
		} else {
			ARBShaderObjects.glUniform2ARB(location, value);
		}

	}

	public static void uniform2(int location, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform2(location, value);
		} else {
			ARBShaderObjects.glUniform2ARB(location, value);
		}

	}

	public static void uniform3(int location, IntBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform3(location, value);
		} else {
			ARBShaderObjects.glUniform3ARB(location, value);
		}

	}

	public static void uniform3(int location, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform3(location, value);
		} else {
			ARBShaderObjects.glUniform3ARB(location, value);
		}

	}

	public static void uniform4(int location, IntBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform4(location, value);
		} else {
			ARBShaderObjects.glUniform4ARB(location, value);
		}

	}

	public static void uniform4(int location, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniform4(location, value);
		} else {
			ARBShaderObjects.glUniform4ARB(location, value);
		}

	}

	/**
	 * When transpose is true, GL reads the buffer as row-major; the matrix overloads differ only
	 * in matrix size.
	 */
	public static void uniformMatrix2(int location, boolean transpose, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniformMatrix2(location, transpose, value);
		} else {
			ARBShaderObjects.glUniformMatrix2ARB(location, transpose, value);
		}

	}

	public static void uniformMatrix3(int location, boolean transpose, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniformMatrix3(location, transpose, value);
		} else {
			ARBShaderObjects.glUniformMatrix3ARB(location, transpose, value);
		}

	}

	public static void uniformMatrix4(int location, boolean transpose, FloatBuffer value) {
		if (!arbShaderPath) {
			GL20.glUniformMatrix4(location, transpose, value);
		} else {
			ARBShaderObjects.glUniformMatrix4ARB(location, transpose, value);
		}

	}

	/**
	 * The ARB attribute lookup lives in ARBVertexShader rather than ARBShaderObjects, but it is
	 * still selected by arbShaderPath.
	 */
	public static int getAttribLocation(int program, CharSequence name) {
		return !arbShaderPath ? GL20.glGetAttribLocation(program, name)
				: ARBVertexShader.glGetAttribLocationARB(program, name);
	}

	/**
	 * Without either buffer route vboArbSupported is false, so the GL15 function is the one
	 * called.
	 */
	public static int genBuffer() {
		return !vboArbSupported ? GL15.glGenBuffers() : ARBVertexBufferObject.glGenBuffersARB();
	}

	public static void bindBuffer(int bindable, int buffer) {
		if (!vboArbSupported) {
			GL15.glBindBuffer(bindable, buffer);
		} else {
			ARBVertexBufferObject.glBindBufferARB(bindable, buffer);
		}

	}

	/**
	 * memoryType is a usage enum such as bufferUsage (35044); bindTo must match a target already
	 * bound through bindBuffer.
	 */
	public static void bufferData(int bindTo, ByteBuffer data, int memoryType) {
		if (!vboArbSupported) {
			GL15.glBufferData(bindTo, data, memoryType);
		} else {
			ARBVertexBufferObject.glBufferDataARB(bindTo, data, memoryType);
		}

	}

	public static void deleteBuffer(int glbuffer) {
		if (!vboArbSupported) {
			GL15.glDeleteBuffers(glbuffer);
		} else {
			ARBVertexBufferObject.glDeleteBuffersARB(glbuffer);
		}

	}

	/**
	 * Needs both detected support and the useVbo game setting. The setting is read on every call,
	 * so a change takes effect at the next check.
	 */
	public static boolean isVboEnabled() {
		return vboSupported && Minecraft2.getInstance().gameSettings.useVbo;
	}

	/**
	 * Dispatches on framebufferMode. When framebufferSupported is false the call is skipped,
	 * including a bind of 0 back to the default framebuffer.
	 */
	public static void bindFramebuffer(int target, int framebuffer) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glBindFramebuffer(target, framebuffer);
				return;
			case 1:
				ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
				return;
			case 2:
				EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
				return;
			}
		}

	}

	/**
	 * Same dispatch as bindFramebuffer, with renderbufferTarget as the target detection provides.
	 */
	public static void bindRenderbuffer(int target, int framebuffer) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glBindRenderbuffer(target, framebuffer);
				return;
			case 1:
				ARBFramebufferObject.glBindRenderbuffer(target, framebuffer);
				return;
			case 2:
				EXTFramebufferObject.glBindRenderbufferEXT(target, framebuffer);
				return;
			}
		}

	}

	public static void deleteRenderbuffer(int framebuffer) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glDeleteRenderbuffers(framebuffer);
				return;
			case 1:
				ARBFramebufferObject.glDeleteRenderbuffers(framebuffer);
				return;
			case 2:
				EXTFramebufferObject.glDeleteRenderbuffersEXT(framebuffer);
				return;
			}
		}

	}

	public static void deleteFramebuffer(int framebuffer) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glDeleteFramebuffers(framebuffer);
				return;
			case 1:
				ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
				return;
			case 2:
				EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
				return;
			}
		}

	}

	/**
	 * Returns -1 when no framebuffer route exists, so callers can tell that no object was created.
	 */
	public static int genFramebuffer() {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				return GL30.glGenFramebuffers();
			case 1:
				return ARBFramebufferObject.glGenFramebuffers();
			case 2:
				return EXTFramebufferObject.glGenFramebuffersEXT();
			}
		}

		return -1;
	}

	public static int genRenderbuffer() {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				return GL30.glGenRenderbuffers();
			case 1:
				return ARBFramebufferObject.glGenRenderbuffers();
			case 2:
				return EXTFramebufferObject.glGenRenderbuffersEXT();
			}
		}

		return -1;
	}

	public static void renderbufferStorage(int target, int internalFormat, int width, int height) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glRenderbufferStorage(target, internalFormat, width, height);
				return;
			case 1:
				ARBFramebufferObject.glRenderbufferStorage(target, internalFormat, width, height);
				return;
			case 2:
				EXTFramebufferObject.glRenderbufferStorageEXT(target, internalFormat, width, height);
				return;
			}
		}

	}

	public static void framebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
				return;
			case 1:
				ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
				return;
			case 2:
				EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbufferTarget, renderbuffer);
				return;
			}
		}

	}

	/**
	 * The result is meant to be compared with framebufferComplete (36053) or the incomplete enums.
	 * The -1 returned without support matches none of them.
	 */
	public static int checkFramebufferStatus(int target) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				return GL30.glCheckFramebufferStatus(target);
			case 1:
				return ARBFramebufferObject.glCheckFramebufferStatus(target);
			case 2:
				return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
			}
		}

		return -1;
	}

	/**
	 * attachment is one of the enums detection provides, such as colorAttachment or
	 * depthAttachment; level selects the texture's mipmap level.
	 */
	public static void framebufferTexture2D(int target, int attachment, int textureTarget,
			int texture, int level) {
		if (framebufferSupported) {
			switch (framebufferMode) {
			case 0:
				GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture,
						level);
				return;
			case 1:
				ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textureTarget,
						texture, level);
				return;
			case 2:
				EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textureTarget,
						texture, level);
				return;
			}
		}

	}

	/**
	 * texture is a unit enum such as textureUnit0 (33984), not a zero-based index.
	 */
	public static void activeTexture(int texture) {
		if (multitextureSupported) {
			ARBMultitexture.glActiveTextureARB(texture);
		} else {
			GL13.glActiveTexture(texture);
		}

	}

	public static void clientActiveTexture(int texture) {
		if (multitextureSupported) {
			ARBMultitexture.glClientActiveTextureARB(texture);
		} else {
			GL13.glClientActiveTexture(texture);
		}

	}

	/**
	 * Records the coordinates only for textureUnit1. For example, after detection,
	 * multiTexCoord2f(33985, 240f, 240f) sets lastU and lastV to 240. Before detection
	 * textureUnit1 is 0, so only a unit of 0 would be recorded.
	 */
	public static void multiTexCoord2f(int texture, float s, float t) {
		if (multitextureSupported) {
			ARBMultitexture.glMultiTexCoord2fARB(texture, s, t);
		} else {
			GL13.glMultiTexCoord2f(texture, s, t);
		}

		if (texture == textureUnit1) {
			lastU = s;
			lastV = t;
		}

	}

	/**
	 * With neither core 1.4 nor the EXT, only the colour factors reach glBlendFunc, so alpha
	 * blends with the colour factors.
	 */
	public static void blendFunc(int blendSfactor, int blendDfactor, int blendSfactorAlpha, int blendDfactorAlpha) {
		if (blendFuncSeparateAvailable) {
			if (blendFuncSeparateExt) {
				EXTBlendFuncSeparate.glBlendFuncSeparateEXT(blendSfactor, blendDfactor, blendSfactorAlpha,
						blendDfactorAlpha);
			} else {
				GL14.glBlendFuncSeparate(blendSfactor, blendDfactor, blendSfactorAlpha, blendDfactorAlpha);
			}
		} else {
			GL11.glBlendFunc(blendSfactor, blendDfactor);
		}

	}

	/**
	 * Needs both detected support and the useFramebuffer game setting, read on every call.
	 */
	public static boolean isFramebufferEnabled() {
		return framebufferSupported && Minecraft2.getInstance().gameSettings.useFramebuffer;
	}

	// Decodes the 30 encoded strings with a repeating five-value XOR key
	static {
		String[] decoded = new String[30];
		int position = 0;
		String current = "";
		// stage starts at -1, so the default case stores entry 0 and moves to stage 0. Stages 0
		// through 27 each store one entry and advance, and stage 28 stores the last and leaves the
		// loop: 30 stores in all.
		int stage = -1;

		decode: while (true) {
			char[] chars = current.toCharArray();
			int length = chars.length;
			int index = 0;
			// strings of at most one character are decoded before the length check
			boolean decodeNext = length == 1;

			// The inner loop alternates passes. A pass that finds index still inside the array
			// sets decodeNext, and the following pass XORs chars[index] and advances index.
			while (true) {
				if (decodeNext) {
					int key;
					// The key cycles through five values by index mod 5; for example, index 7
					// gives 7 % 5 = 2, which selects key 6.
					switch (index % 5) {
					case 0:
						key = 104;
						break;
					case 1:
						key = 27;
						break;
					case 2:
						key = 6;
						break;
					case 3:
						key = 47;
						break;
					default:
						key = 77;
					}

					chars[index] = (char) (chars[index] ^ key);
					++index;
					decodeNext = false;
					continue;
				}

				// Once every char is processed, the result is interned and stored at position, and
				// current is reset before the next outer pass.
				if (length <= index) {
					String value = (new String(chars)).intern();
					switch (stage) {
					case 0:
						decoded[position++] = value;
						current = "";
						stage = 1;
						continue decode;
					case 1:
						decoded[position++] = value;
						current = "";
						stage = 2;
						continue decode;
					case 2:
						decoded[position++] = value;
						current = "";
						stage = 3;
						continue decode;
					case 3:
						decoded[position++] = value;
						current = "";
						stage = 4;
						continue decode;
					case 4:
						decoded[position++] = value;
						current = "";
						stage = 5;
						continue decode;
					case 5:
						decoded[position++] = value;
						current = "";
						stage = 6;
						continue decode;
					case 6:
						decoded[position++] = value;
						current = "";
						stage = 7;
						continue decode;
					case 7:
						decoded[position++] = value;
						current = "";
						stage = 8;
						continue decode;
					case 8:
						decoded[position++] = value;
						current = "";
						stage = 9;
						continue decode;
					case 9:
						decoded[position++] = value;
						current = "";
						stage = 10;
						continue decode;
					case 10:
						decoded[position++] = value;
						current = "";
						stage = 11;
						continue decode;
					case 11:
						decoded[position++] = value;
						current = "";
						stage = 12;
						continue decode;
					case 12:
						decoded[position++] = value;
						current = "";
						stage = 13;
						continue decode;
					case 13:
						decoded[position++] = value;
						current = "";
						stage = 14;
						continue decode;
					case 14:
						decoded[position++] = value;
						current = "";
						stage = 15;
						continue decode;
					case 15:
						decoded[position++] = value;
						current = "";
						stage = 16;
						continue decode;
					case 16:
						decoded[position++] = value;
						current = "";
						stage = 17;
						continue decode;
					case 17:
						decoded[position++] = value;
						current = "";
						stage = 18;
						continue decode;
					case 18:
						decoded[position++] = value;
						current = "";
						stage = 19;
						continue decode;
					case 19:
						decoded[position++] = value;
						current = "";
						stage = 20;
						continue decode;
					case 20:
						decoded[position++] = value;
						current = "";
						stage = 21;
						continue decode;
					case 21:
						decoded[position++] = value;
						current = "";
						stage = 22;
						continue decode;
					case 22:
						decoded[position++] = value;
						current = "";
						stage = 23;
						continue decode;
					case 23:
						decoded[position++] = value;
						current = "";
						stage = 24;
						continue decode;
					case 24:
						decoded[position++] = value;
						current = "";
						stage = 25;
						continue decode;
					case 25:
						decoded[position++] = value;
						current = "";
						stage = 26;
						continue decode;
					case 26:
						decoded[position++] = value;
						current = "";
						stage = 27;
						continue decode;
					case 27:
						decoded[position++] = value;
						current = "";
						stage = 28;
						continue decode;
					case 28:
						decoded[position++] = value;
						break decode;
					default:
						decoded[position++] = value;
						current = "";
						stage = 0;
						continue decode;
					}
				}

				decodeNext = true;
			}
		}

		// capsLog is reset only after the table is built, so detectCapabilities always starts
		// appending to an empty report.
		strings = decoded;
		capsLog = "";
		lastU = 0.0F;
		lastV = 0.0F;
	}
	
	
}
