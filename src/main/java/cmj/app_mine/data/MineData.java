/*
 * Immutable value for one row of the personal-centre menu, built by MinePresenter.getMineListData;
 * the three-argument constructor leaves showLine false, so only rows built with the four-argument
 * form ask for the gap.
 */
package cmj.app_mine.data;

/**
 * 个人中心菜单的一行: 名称, 右侧消息 (空则显示箭头), 图标, 是否在行前留出间隔
 */
public class MineData {
    private final String name;
    private final String message;
    private final int iconId;
    private final boolean showLine;

    public MineData(String name, String message, int iconId) {
        this(name, message, iconId, false);
    }

    public MineData(String name, String message, int iconId, boolean showLine) {
        this.name = name;
        this.message = message;
        this.iconId = iconId;
        this.showLine = showLine;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isShowLine() {
        return showLine;
    }
}
