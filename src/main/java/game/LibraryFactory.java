/*
 * Builds an EffectLayer from a JSON template. create checks the template's version and reads the
 * texture size, flip flag and element array. It then walks the elements in order, letting each one
 * inherit unset keys from an earlier named element, and hands it to parseElement. parseElement
 * wraps a ModelRenderer tree, built recursively by parseModel, in a ScaledEffect. Every JSON key
 * and message comes from the strings table, which the static initializer fills when the class
 * loads.
 */
package game;

import client.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import client.JsonUtil;
import client.ModelBase2;
import client.ModelRenderer;
import client.EffectLayer;

public class LibraryFactory {
    private static JsonParser parser;
    /**
     * Key names and message prefixes, read by index; every index used below must stay under 36.
     */
    private static final String[] strings;

    /**
     * Throws JsonParseException if the version does not match or the texture size or element array
     * is missing; elements that cannot be resolved or parsed are dropped, and the rest keep their
     * array order.
     */
    public static EffectLayer create(JsonObject jTemplate) {
        String version = JsonUtil.getString(jTemplate, strings[21]);
        // A missing or different version aborts the whole template, with the value found appended
        // to the message.
        if (!Log.equalsSafe(version, strings[26])) {
            throw new JsonParseException(strings[24] + version);
        }

        int[] textureSize = JsonUtil.getIntArray(jTemplate.get(strings[34]), 2);
        require(textureSize, strings[29]);
        Dimension textureDim = new Dimension(textureSize[0], textureSize[1]);
        boolean flipY = JsonUtil.getBoolean(jTemplate, strings[31], false);

        // A value here that is not an array fails with ClassCastException, not JsonParseException.
        JsonArray elements = (JsonArray) jTemplate.get(strings[27]);
        require(elements, strings[28]);

        // Holds the named elements seen so far, so a reference can only resolve to an element
        // earlier in the array.
        HashMap<String, JsonObject> typeMap = new HashMap<>();
        ArrayList<ScaledEffect> modelsList = new ArrayList<>();
        new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            JsonObject element = (JsonObject) elements.get(i);
            String elementRef = JsonUtil.getString(element, strings[30]);
            // The reference is resolved before this element's own name is registered, so an
            // element that points at itself or at a later element is skipped with a warning.
            if (elementRef != null) {
                JsonObject referenced = typeMap.get(elementRef);
                if (referenced == null) {
                    Log.warn(strings[35] + elementRef);
                    continue;
                }
                // inherit every property of the referenced element that this element does not set itself
                for (Map.Entry<String, JsonElement> entry : referenced.entrySet()) {
                    // The copy changes the element in place, so references chain: if C refers to B
                    // and B refers to A, C also gets A's keys that neither B nor C sets.
                    if (!element.has(entry.getKey())) {
                        element.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            String elementName = JsonUtil.getString(element, strings[32]);
            if (elementName != null) {
                // With duplicate names the first element keeps the name; the later one is still
                // parsed but cannot be referenced.
                if (typeMap.containsKey(elementName)) {
                    Log.warn(strings[33] + elementName);
                } else {
                    typeMap.put(elementName, element);
                }
            }
            // The name is registered before parsing, so an element that parseElement rejects can
            // still serve as a base for later references.
            ScaledEffect model = parseElement(element, textureDim);
            if (model != null) {
                modelsList.add(model);
            }
        }
        ScaledEffect[] elementArray = modelsList.toArray(new ScaledEffect[modelsList.size()]);
        return new EffectLayer(textureDim, flipY, elementArray);
    }

    private static void require(Object value, String message) {
        if (value == null) {
            throw new JsonParseException(message);
        }
    }

    /**
     * Maps a type name to 0 through 6; a null name gives 0 silently, and an unrecognised name logs
     * a warning and also gives 0.
     */
    private static int typeIndex(String name) {
        if (name == null) {
            return 0;
        }
        if (name.equals(strings[7])) {
            return 0;
        }
        if (name.equals(strings[1])) {
            return 1;
        }
        if (name.equals(strings[6])) {
            return 2;
        }
        if (name.equals(strings[2])) {
            return 3;
        }
        if (name.equals(strings[5])) {
            return 4;
        }
        if (name.equals(strings[4])) {
            return 5;
        }
        if (name.equals(strings[3])) {
            return 6;
        }
        Log.warn(strings[0] + name);
        return 0;
    }

    private static ScaledEffect parseElement(JsonObject element, Dimension textureSize) {
        String elementType = JsonUtil.getString(element, strings[21]);
        // Each element is checked against a different table entry than the one create uses for the
        // template, and a mismatch drops only this element.
        if (!Log.equalsSafe(elementType, strings[22])) {
            Log.warn(strings[24] + elementType);
            return null;
        }

        elementType = JsonUtil.getString(element, strings[23]);
        int type = typeIndex(elementType);
        // The scale defaults to 1.0 when absent.
        float scale = JsonUtil.getFloat(element, strings[25], 1.0F);
        // Each element gets its own model, and every part in its tree shares it, along with its
        // texture size.
        TemplateModel model = new TemplateModel();
        model.textureWidth = textureSize.width;
        model.textureHeight = textureSize.height;
        ModelRenderer modelRenderer = parseModel(element, model);
        return new ScaledEffect(type, scale, modelRenderer);
    }

    /**
     * Mirror flags are read from this part's own template only, so the recursive calls for the
     * child and subparts do not inherit the parent's mirroring.
     */
    private static ModelRenderer parseModel(JsonObject partTemplate, ModelBase2 model) {
        ModelRenderer part = new ModelRenderer(model);
        String mirror = JsonUtil.getString(partTemplate, strings[11], "").toLowerCase();
        boolean mirrorX = mirror.contains("");
        boolean mirrorY = mirror.contains("");
        boolean mirrorZ = mirror.contains("");
        float[] rotPoint = JsonUtil.getFloatArray(partTemplate.get(strings[14]), 3, new float[3]);
        if (mirrorX) {
            rotPoint[0] = -rotPoint[0];
        }

        if (mirrorY) {
            rotPoint[1] = -rotPoint[1];
        }

        if (mirrorZ) {
            rotPoint[2] = -rotPoint[2];
        }

        float[] degRotAngle = JsonUtil.getFloatArray(partTemplate.get(strings[8]), 3, new float[3]);

        // degrees to radians
        for (int axis = 0; axis < degRotAngle.length; ++axis) {
            // For example, 90 degrees becomes 90 / 180 * π, about 1.5708 radians.
            degRotAngle[axis] = degRotAngle[axis] / 180.0F * (float) Math.PI;
        }

        // The sign flips after conversion, matching the flip applied to the rotation point on the
        // same axes.
        if (mirrorX) {
            degRotAngle[0] = -degRotAngle[0];
        }

        if (mirrorY) {
            degRotAngle[1] = -degRotAngle[1];
        }

        if (mirrorZ) {
            degRotAngle[2] = -degRotAngle[2];
        }

        part.setRotationPoint(rotPoint[0], rotPoint[1], rotPoint[2]);
        part.rotateAngleX = degRotAngle[0];
        part.rotateAngleY = degRotAngle[1];
        part.rotateAngleZ = degRotAngle[2];
        String mirrorText = JsonUtil.getString(partTemplate, strings[19], "").toLowerCase();
        boolean flipTextureX = mirrorText.contains("");
        boolean flipTextureY = mirrorText.contains("");
        if (flipTextureX) {
            part.mirror = true;
        }

        if (flipTextureY) {
            part.mirrorV = true;
        }

        // Gson returns null for an absent key here, which skips the loop; a value that is not an
        // array throws ClassCastException.
        JsonArray curveArray = partTemplate.getAsJsonArray(strings[12]);
        if (curveArray != null) {
            for (int i = 0; i < curveArray.size(); ++i) {
                JsonObject curveTemplate = curveArray.get(i).getAsJsonObject();
                // Both the two-value texture offset and the six-value origin-and-size array are
                // required for each curve.
                int[] uv = JsonUtil.getIntArray(curveTemplate.get(strings[10]), 2);
                if (uv == null) {
                    throw new JsonParseException(strings[13]);
                }

                float[] curve_size_extrude_xyz = JsonUtil.getFloatArray(curveTemplate.get(strings[16]), 6);
                if (curve_size_extrude_xyz == null) {
                    throw new JsonParseException(strings[20]);
                }

                if (mirrorX) {
                    // Mirroring reflects the whole extent, not just the origin: x 2 with size 4
                    // covers 2 to 6, and the new origin -2 - 4 = -6 covers -6 to -2.
                    curve_size_extrude_xyz[0] = -curve_size_extrude_xyz[0] - curve_size_extrude_xyz[3];
                }

                if (mirrorY) {
                    curve_size_extrude_xyz[1] = -curve_size_extrude_xyz[1] - curve_size_extrude_xyz[4];
                }

                if (mirrorZ) {
                    curve_size_extrude_xyz[2] = -curve_size_extrude_xyz[2] - curve_size_extrude_xyz[5];
                }

                float extrude = JsonUtil.getFloat(curveTemplate, strings[9], 0.0F);
                // The texture offset is set again before each add, so each curve uses its own UV.
                part.setTextureOffset(uv[0], uv[1]);
                // The sizes are truncated to int, so 2.7 becomes 2.
                part.addCurve(curve_size_extrude_xyz[0], curve_size_extrude_xyz[1], curve_size_extrude_xyz[2], (int) curve_size_extrude_xyz[3], (int) curve_size_extrude_xyz[4], (int) curve_size_extrude_xyz[5], extrude);
            }
        }

        // Rectangles follow the same rules as curves, including the mirroring and the required
        // offset and size arrays.
        JsonArray rectsArray = partTemplate.getAsJsonArray(strings[17]);
        if (rectsArray != null) {
            for (int index = 0; index < rectsArray.size(); ++index) {
                JsonObject rectTemplate = rectsArray.get(index).getAsJsonObject();
                int[] uv = JsonUtil.getIntArray(rectTemplate.get(strings[10]), 2);
                if (uv == null) {
                    throw new JsonParseException(strings[13]);
                }

                float[] rect_size_extrude_xyz = JsonUtil.getFloatArray(rectTemplate.get(strings[16]), 6);
                if (rect_size_extrude_xyz == null) {
                    throw new JsonParseException(strings[20]);
                }

                if (mirrorX) {
                    rect_size_extrude_xyz[0] = -rect_size_extrude_xyz[0] - rect_size_extrude_xyz[3];
                }

                if (mirrorY) {
                    rect_size_extrude_xyz[1] = -rect_size_extrude_xyz[1] - rect_size_extrude_xyz[4];
                }

                if (mirrorZ) {
                    rect_size_extrude_xyz[2] = -rect_size_extrude_xyz[2] - rect_size_extrude_xyz[5];
                }

                float extrude = JsonUtil.getFloat(rectTemplate, strings[9], 0.0F);
                part.setTextureOffset(uv[0], uv[1]);
                part.addRect(rect_size_extrude_xyz[0], rect_size_extrude_xyz[1], rect_size_extrude_xyz[2], (int) rect_size_extrude_xyz[3], (int) rect_size_extrude_xyz[4], (int) rect_size_extrude_xyz[5], extrude);
            }
        }

        // A single child, if present, is attached before the subparts, and the subparts follow in
        // array order.
        JsonObject templateChild = (JsonObject) partTemplate.get(strings[18]);
        if (templateChild != null) {
            part.addChild(parseModel(templateChild, model));
        }

        JsonArray subpartsArray = (JsonArray) partTemplate.get(strings[15]);
        if (subpartsArray != null) {
            for (int i = 0; i < subpartsArray.size(); ++i) {
                JsonObject subpartTemplate = (JsonObject) subpartsArray.get(i);
                part.addChild(parseModel(subpartTemplate, model));
            }
        }

        return part;
    }

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        // The output has the same 36 entries as the input, so the indices used above keep their
        // meaning.
        String[] decoded = new String[36];
        for (int strIndex = 0; strIndex < decoded.length; strIndex++) {
            char[] chars = encoded[strIndex].toCharArray();
            int strNext = 0;
            // each character is XOR-ed with a key that repeats every five characters
            while (strNext < chars.length) {
                int strKey;
                // The key position restarts at 0 for each string, so the sixth character of any
                // string uses the same key as the first.
                switch (strNext % 5) {
                    case 0:
                        strKey = 8;
                        break;
                    case 1:
                        strKey = 31;
                        break;
                    case 2:
                        strKey = 107;
                        break;
                    case 3:
                        strKey = 53;
                        break;
                    default:
                        strKey = 114;
                        break;
                }
                chars[strNext] = (char) (chars[strNext] ^ strKey);
                strNext++;
            }
            // Interning makes equal entries share one instance.
            decoded[strIndex] = new String(chars).intern();
        }
        strings = decoded;
        parser = new JsonParser();
    }
}
