/*
 * Shows one of six fixed pottery-history entries, chosen by detailIndex, in a layout reachable
 * through an ARouter path. Layout and view ids are resolved by resource name at runtime through
 * ResUtils. The screen is filled once, on first visibility: the back icon is wired to the router,
 * and the title and body views get the entries at detailIndex from two parallel lists. detailIndex
 * itself comes from the arguments bundle through ARouter's generated injector.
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

@Route(path = "/hw_run/zy_run_book")
class TqDetailFragment : BaseFragment() {

    /**
     * Index into both text lists, so it must lie in 0..5. Any other value makes the list lookups
     * in onFragmentFirstVisible throw IndexOutOfBoundsException.
     */
    @Autowired
    @JvmField
    var detailIndex: Int = 0

    companion object Companion {
        /**
         * Creates the fragment without an arguments bundle. If the generated injector later runs
         * on it, its arguments!! access throws, so a caller must set arguments first.
         */
        fun newInstance(): TqDetailFragment {
            return TqDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is found by name rather than through R, so "fragment_detail" must exist in
        // the resources. attachToRoot is false because the fragment system adds the returned view
        // to the container itself.
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "fragment_detail"),
            container,
            false
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        // Every lookup is null-safe, so a missing view or id leaves that step undone instead of
        // failing.
        view?.findViewById<ImageView>(ResUtils.getIdRes(context, "iv_back"))?.let {
            it.setOnClickListener {
                router.back()
            }
        }
        // Titles and details are parallel: titles[i] names the text at details[i], so both
        // lists must keep the same order and length.
        val titles = listOf("中国","希腊","伊斯兰","日本","英国","荷兰")
        val details = listOf("中国最早的陶器出现于新石器时代早期。大约在距今15000年左右，首先在中国南方可能已经开始制陶的试验，到距今9000年左右大致完成了陶器的发明和探索。1962年于江西万年县仙人洞遗址发现的圆底罐，其年代据放射性碳素测试为公元前6875±240年，为夹砂红陶，外表有绳纹。裴李岗文化（公元前5500～前4900年）中的陶器则多为泥质或夹砂红陶，亦有少量灰陶。在接下来的磁山文化（公元前5400年～前5100年）、大地湾文化（公元前5200年～前4800年）、仰韶文化、马家窑文化、大汶口文化、龙山文化可以看出古代中国人的制陶工艺不断发展，品质提高，种类增多。\n" +
                "       在中国，彩陶出现在公元前4000年左右。\"半坡彩陶\"为仰韶文化的一部分，在1953年首先于陕西西安市半坡村被发现，主要包含水壶及碗等。一开始它们上面纯粹为红色，但陶器上渐渐有独特的符号，称为半坡陶符，纹饰有动物纹、几何纹、编织纹等。此后在临近各省也发现了类似的陶器。在公元前2500年至2000年的龙山文化中，出现了黑陶，这是中国制陶工艺的一次高峰。陶器反映出早期陶器生产工艺的发展过程。\n",
            "希腊的陶器因应不同时代而有很大的转变。在新石器时代希腊的陶器称为\"彩虹陶器\"，主要由红色及黑色混合在一起。而新石器时代中期出现了\"塞斯克罗陶器\"，由红色及白色组成几何图案。而新石器时代后期出现了由黑色及奶油色组成的螺旋图案。明洋陶器则在青铜时代早期出现，完全由灰色组成。到了青铜时代后期，希腊陶器上出现了设计图案，主要以黑及红色在奶油色底色上加上图案。期后因为希腊占据了克里特岛，而令希腊陶艺家吸收了米诺斯文明而在设计中包含了海洋生物的图像。\n" +
                    "       在希腊黑暗时代的陶器则完全缺乏任何的设计，及完全不使用陶轮，令陶器倾向一侧。\"原始对称\"风格陶器在接着出现，其特色是在陶器上有很多圆形图案。在后来出现的\"对称陶器\"中，陶艺家会在器皿的每寸加上线。其中较有特色的如在科林斯会在陶器上绘上西亚神话生物，在雅典则会在陶器上希腊神话，特别是伊利亚特。雅典很多的陶器会被作为陪葬用途。接着希腊的陶器制作便因为不明原因而完全停止。\n",
            "伊斯兰陶器的前身是阿拉伯陶器，当时陶艺家开始使用含属的釉为陶壶上色。玻璃釉在阿拔斯王朝兴起，用作模仿中国的白陶瓷。期后陶艺家不停尝试在一层釉上加上另一层釉，及烧制陶器多于一次。因为蒙古占领了中亚及中国令伊斯兰世界有更多接触中国陶器的机会，从而令西亚地区模仿了其用色及模式。\n",
            "日本的陶器初期由圈状黏土再加上以手按压的绳子图案，并在空旷地方烧制而成。在7世纪未唐三彩传入，日本融合了本身文化仿制唐三彩创造出\"奈良三彩\"，主要用于宗教用途如宗教仪式。在桃山时代千利休的推动令日本陶器在茶具方面出现很多珍品。到了近代，日本著名民艺理论家柳宗悦的\"民艺运动\"令日本陶艺界人才辈出，陶艺家如滨田庄司、河井宽次郎等陆续涌现，令现今日本陶艺对世界陶艺发展有重要的作用。\n",
            "对于英国骨瓷，很多国人没有概念，英国的骨瓷餐具手感好，轻而薄，强度高、韧性好，声音清脆，光泽晶莹，洁白透明，色泽亮丽，图案清晰简洁，有着典雅的皇家气派。英国最大的最有名的骨瓷餐具品牌，有皇家阿尔伯特加冕、皇家道尔顿、皇家德比等四大名牌。不知道英国是何时把中国的瓷器绝活儿偷了去，又发扬光大，制成了骨瓷。据说最好的骨瓷中含约50％的牛骨粉末，烧制难度特别高。\n",
            "荷兰人在模仿中国瓷器的过程也起到先锋作用。位于荷兰海牙附近的小城代尔夫特，因出产代尔夫特蓝陶而被誉为欧洲瓷都。这种陶器最初源于300多年前荷兰艺人对中国青花瓷的模仿，如今已经成为荷兰的国宝之一。十六世纪未，荷兰东印度公司努力扩张亚洲市场，当他们看到中国的精美瓷器便认定要引入回国。期间中国大陆内战不断，以致于荷兰东印度公司商人无法取得中国的瓷器来满足大量的需求。于是代尔夫特的陶瓷业者便把握机会，开始仿造能以假乱真的中国式青花瓷，后经改良发展出独具一格的“蓝陶”。 其中皇家代尔夫特是从17世纪至今最具规模的陶瓷工厂，不仅吸收了中国瓷器的釉质特点和染蓝技术，还借鉴了日本彩画的画法，创出具有荷兰特色的精美图案，秉承着历经几世纪磨练的工艺，而且至今仍以完全手工的方式制作瓷器。随着时光的流逝，它由原来普通的代尔夫特蓝瓷已逐渐发展为著名的荷兰品牌的特产。目前皇家蓝瓷的大众产品线中还是传统荷兰风格最受欢迎。\n")

        // Worked example: detailIndex 3 shows "日本" as the title and the fourth entry of details as
        // the body.
        view?.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "title"))?.let {
            it.text = titles[detailIndex]
        }
        view?.findViewById<TextView>(ResUtils.getIdRes(context, "detail"))?.let {
            it.text = details[detailIndex]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
