/*
 * Parses the validation XML raw resource into two static maps keyed by group name: one maps field
 * IDs to rule lists, and the other holds field IDs in document order. It builds ValidationGroup
 * objects from these maps on request. loadConfig must have run before createGroup, which reads
 * those maps. Names in the XML are turned into resource IDs by reflection on the generated R
 * classes.
 */
package com.dp.android.validation;

import android.app.Activity;
import android.content.Context;

import com.velralio.android.shake.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 字段校验规则配置读取器
 * <p/>
 * 从 raw 资源中读取 XML 配置，结构如下：
 * <ul>
 * <li>input-validators：根元素
 * <li>va：校验组，第一个属性为校验组名称
 * <li>v：字段，第一个属性为 R.id 中的常量名
 * <li>r：规则，第一个属性为整数规则 ID，第二个属性为以逗号分隔的参数
 * </ul>
 * <p/>
 * 规则参数可使用以下形式：
 * <ul>
 * <li>字符串资源 ID：#常量名（R.string 中的常量）
 * <li>控件 ID：@常量名（R.id 中的常量）
 * <li>整数常量
 * </ul>
 *
 */
public final class ValidationLoader {

    /**
     * Maps each group name to a HashMap from field ID to rule list; fieldIdsByName holds the same
     * groups' field IDs in document order, possibly repeated.
     */
    private static HashMap groupsByName;
    private static HashMap fieldIdsByName;

    /**
     * 创建指定名称的校验组
     * <p/>
     * {@link Activity}对象须同时实现 {@link ValidationListener} 与 {@link ValidationCondition}。
     *
     * @param activity 活动对象
     * @param name     校验组名称
     * @return 校验组对象，未找到校验组时为 null
     */
    public final static ValidationGroup createGroup(Activity activity, String name) {
        HashMap fieldRules = (HashMap) groupsByName.get(name);
        ArrayList orderedFieldIds = (ArrayList) fieldIdsByName.get(name);
        // An unknown group name returns null; both maps are filled together, so a known name also
        // has an ordered list.
        if (fieldRules != null) {
            ValidationGroup group = new ValidationGroup();
            int fieldCount = orderedFieldIds.size();
            for (int i = 0; i < fieldCount; i++) {
                Integer fieldId = (Integer) orderedFieldIds.get(i);
                ArrayList rules = (ArrayList) fieldRules.get(orderedFieldIds.get(i));
                // A field listed twice in a group is added once, at its first position, with the
                // rules the map kept for it, which are those of its last v element.
                if (!group.rulesByField.containsKey(fieldId)) {
                    group.fieldIds.add(fieldId);
                    group.rulesByField.put(fieldId, rules);
                }
            }
            // These casts throw ClassCastException unless the activity implements both interfaces.
            group.listener = (ValidationListener) activity;
            group.condition = (ValidationCondition) activity;
            return group;
        }
        return null;
    }

    /**
     * 读取校验配置
     *
     * @param context 应用环境
     */
    @SuppressWarnings("unchecked")
    public final static void loadConfig(Context context) {
        // Any exception, such as an unknown constant name or a non-numeric value, ends parsing;
        // groups whose va end tag was already read stay stored.
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // 校验配置的 raw 资源
            InputStream stream = context.getResources().openRawResource(R.raw.input_validators);
            parser.setInput(stream, "utf-8");

            HashMap currentFieldRules = null;
            ArrayList currentRules = null;
            ArrayList currentFieldIds = null;
            String currentGroupName = null;
            Integer currentFieldId = 0;
            ValidationRule currentRule = null;

            for (int next = parser.next(); next != XmlPullParser.END_DOCUMENT; next = parser.next()) {
                switch (next) {
                // Start tags open a new collector and the matching end tags below commit it, so an
                // element's data is stored only once its end tag is read.
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("input-validators".equals(name)) {
                        // Each load starts from empty maps, discarding the earlier configuration.
                        groupsByName = new HashMap();
                        fieldIdsByName = new HashMap();
                    } else if ("va".equals(name)) {
                        currentFieldRules = new HashMap();
                        currentGroupName = parser.getAttributeValue(0);
                        currentFieldIds = new ArrayList();
                    } else if ("v".equals(name)) {
                        currentRules = new ArrayList();
                        // A v element without attributes records field ID 0.
                        if (parser.getAttributeCount() > 0) {
                            String strFieldId = parser.getAttributeValue(0);
                            // Looks up the public static field of that name in R.id; for example,
                            // username resolves to R.id.username.
                            currentFieldId = Integer.valueOf(R.id.class.getField(strFieldId).getInt(null));
                        } else {
                            currentFieldId = 0;
                        }
                    } else if ("r".equals(name)) {
                        currentRule = new ValidationRule();
                        currentRule.ruleId = Integer.parseInt(parser.getAttributeValue(0));
                        currentRule.args = new ArrayList();
                        if (parser.getAttributeCount() > 1) {
                            String arg = parser.getAttributeValue(1);
                            // For example, the value #err_short,@password,6 yields three args:
                            // R.string.err_short, R.id.password and 6; an empty value reaches
                            // parseInt("") and throws NumberFormatException.
                            String[] args = arg.split(",");
                            for (String a : args) {
                                int attrArg = 0;
                                if (a.startsWith("#")) {
                                    attrArg = Integer.valueOf(R.string.class.getField(a.substring(1)).getInt(null));
                                } else if (a.startsWith("@")) {
                                    attrArg = R.id.class.getField(a.substring(1)).getInt(null);
                                } else {
                                    attrArg = Integer.parseInt(a);
                                }
                                currentRule.args.add(Integer.valueOf(attrArg));
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if ("va".equals(name)) {
                        groupsByName.put(currentGroupName, currentFieldRules);
                        fieldIdsByName.put(currentGroupName, currentFieldIds);
                    } else if ("v".equals(name)) {
                        // A field's ID is appended to the order list each time its v element
                        // closes, while the map keeps only its latest rules.
                        currentFieldIds.add(currentFieldId);
                        currentFieldRules.put(currentFieldId, currentRules);
                    } else if ("r".equals(name)) {
                        // Rules are added in document order, which is the order in which validate
                        // checks them.
                        currentRules.add(currentRule);
                    } else if ("input-validators".equals(name)) {
                    }
                    break;
                }
            }

            stream.close();
        } catch (Exception e) {
        }
    }
}
