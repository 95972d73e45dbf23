/*
 * Turns names and Chinese text into display and sorting forms, using pinyin4j for Chinese
 * characters. One helper masks a name down to its first and last characters. The other helpers
 * spell Chinese text as toneless lowercase pinyin with v for ü, or keep only the first letter of
 * each character's pinyin, upper-cased. Characters with no pinyin reading are copied through
 * unchanged.
 */
package cmj.app_mine.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringHelper {
    /**
     * 处理显示名字
     * 显示名字第一个字和最后一个字
     */
    public static String getStarForName(String nickName){
        String name="";
        if(nickName!=null){
            if(nickName.length()>1){
                // Keeps only the first and last char, e.g. "Zhang" becomes "Z**g"; a two-char name
                // keeps both of its chars.
                name+=nickName.toCharArray()[0]+"**"+nickName.toCharArray()[nickName.length()-1];
            }else{
                // A one-char name gives e.g. "A**", and an empty string gives "**", the same as
                // null.
                name+=nickName+"**";
            }

        }else{
            name = "**";
        }
        return  name;
    }

    /**
     * 获取汉子字符串的拼音
     * @param chinese
     * @return
     */
    public static  String getPingYin(String chinese) {
        // chinese must not be null, since toCharArray is called on it directly.
        char[] chars=chinese.toCharArray();
        String[] strs=new String[chars.length];

        //设置汉字拼音输出的格式
        HanyuPinyinOutputFormat format=new HanyuPinyinOutputFormat();
        //输出大小写，这里输出小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //设置输出的拼音是否带音调，这里选不带
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //ü的输出形式，这里为用“v”表示ü；
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        String ping_yin="";
        try {
            //将每个汉字转为拼音存入到字符串数组中；
            int i=0;
            for(char chines:chars){

                // Only the CJK range U+4E00–U+9FA5 is converted; chars[i] is the same char as
                // chines, and [0] takes the first reading of a character with several.
                if (Character.toString(chines) .matches("[\\u4E00-\\u9FA5]+")) {
                    ping_yin+=PinyinHelper.toHanyuPinyinStringArray(chars[i],format)[0];
                }else{
                    ping_yin+=Character.toString(chines);
                }
                i++;
            }

        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the pinyin built so far is returned, with the stack trace printed.
            e.printStackTrace();
        }
        return ping_yin;
    }
    /**
     * 获得字符串拼音的第一个字母
     * @param chinese
     * 中文字符串
     * @return
     */
    public static String getHeadChar(String chinese) {
        String pingyin = "";
        // 提取中文字符串第一个字符
        char c = chinese.charAt(0);
        // 将字符转换成拼音数组
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyinArray != null) {
            // 提取拼音的首字母
            pingyin += pinyinArray[0].charAt(0);
        } else {
            pingyin += c;
        }
        // 将首字母转换成大写
        return pingyin.toUpperCase();
    }

    public static String getPinYinHeadChar(String str) {
        // str must not be null; an empty string returns lowercase "z", while every other result is
        // upper-cased.
        if (str.equals(""))
            return "z";
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                // Non-Chinese chars get a null array and are kept as they are, e.g. "ab1" becomes
                // "AB1".
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert.toUpperCase();
    }

}
