/*
 * Shows one of three built-in pottery articles, picked by articleIndex, in a layout whose resource
 * and view ids are looked up by name at runtime through ResUtils. The title, body and back button
 * are set up only when the fragment first becomes visible, not in onCreateView.
 */
package com.zm.sport_zy.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import kotlin.jvm.JvmField
import utils.ResUtils

@Route(path="/hw_run/zy_run_play")
class TqArticleFragment : BaseFragment() {

    companion object {

        /**
         * Returns a fragment with articleIndex left at its default of 0, so it shows the first
         * article.
         */
        fun newInstance(): TqArticleFragment {
            return TqArticleFragment()
        }
    }

    /**
     * Marked for ARouter field injection. The default 0 selects the first article, and the value
     * must be 0, 1 or 2 because it indexes the three-element title and detail lists directly.
     */
    @Autowired
    @JvmField
    var articleIndex: Int = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The layout is found by its resource name rather than a generated id, and it is not attached
     * to container here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            ResUtils.getLayoutRes(
                context,
                "fragment_article"
            ), container, false)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The back icon calls router.back(). If no view or id matches the name, the null-checked
        // calls leave the listener unset.
        view?.findViewById<ImageView?>(ResUtils.getIdRes(context, "iv_back"))?.setOnClickListener {
            router.back()
        }
        // titles and details are parallel lists, so the same articleIndex picks a heading and its
        // matching body text.
        val titles = listOf(
            "你不知道的陶艺冷知识",
            "陶艺百科| 泥坯为什么开裂？",
            "从土壤到陶瓷：颜色很重要！"
        )
        val details = listOf(
            "1904年，格林威治一所手工艺学校的陶艺课。“进步时代改革运动”的发起者希望，通过开展、输出各种生存技能课程，让儿童远离饥饿、凶杀和麻烦，从照片中可以看到孩子发自内心的笑容。后来，为了救助贫困的失业者，这所手工学校开始招收成人，他们在这里学习陶瓷的制作技术，并以此谋生。据记载，四五十年代英国和美国不少陶艺家出自这所学校。周六晚上的女孩。1914年，一群意大利和犹太移民在里维尔陶艺作坊制作陶器，他们被称为周六晚上的女孩，这些女孩和著名艺术家一起创作了20世纪初最精美的一批生活瓷器。\n",
            "陶瓷坯体一旦受到外力侵扰就会开裂，部分种类泥料和器形相对于其它品种更容易开裂，但是即使是强度最差的黏土，只要器形的设计、干燥及烧成方法与黏土本身相匹配，便不会开裂。关键点：坯体开裂与泥料并无因果关系\n受力过重引起的。主要有以下几个因素：\n● 厚薄不均导致的干燥程度不均匀\n● 拉坯成型时手部挤压造成的\n● 坯体移动时时受外力拖拽（如拉坯后取坯...）\n● 坯体厚薄不均及器形设计不合理\n● 制作时补水过多\n● 非自然干燥（烘干是辅热不匀...）\n● 拉制时间过长，导致坯体内部结构疏松\n● 修坯时机械用力引发，烧制时突然炸裂\n",
            "泥巴不再是我们小时候抓在手里脏乎乎的东西了，而是能通过手捏或拉坯制成陶罐和雕塑的材料。但市面上买到的泥料一般都是工厂加工好的。问题来了，可以自己去大自然寻找独一无二的制瓷泥料吗？\n当然可以啦！采集泥料是一段非常有趣的过程，我们走到田野、山林、河床边，目之所及之处，泥土的颜色多种多样，该又怎么去辨别它们呢？\n颜色是最明显的可见土壤特征，它可以指示土壤的物理、化学、生物特性以及形成过程，是土壤质量评价和土壤管理的重要指标，也被广泛用作所有土壤分类系统的诊断特征。同一区间的土壤，随着水平位置和垂直维度变化，颜色也随之变化。如果你发现且证实采集的土壤中含有大量粘土可以用来制作泥料，下一步就是如何处理它们，加工方法主要有两种：干加工和湿加工。\n"
        )
        view?.findViewById<AppCompatTextView?>(
            ResUtils.getIdRes(context, "title")
        )?.setText(titles[articleIndex])
        view?.findViewById<TextView?>(
            ResUtils.getIdRes(context, "detail")
        )?.setText(details[articleIndex])
    }
}
