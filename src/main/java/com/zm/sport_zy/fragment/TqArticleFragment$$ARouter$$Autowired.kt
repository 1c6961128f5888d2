/*
 * ARouter injector that copies the articleIndex argument into a TqArticleFragment.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TqArticleFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as TqArticleFragment
        // getInt gives 0 when the key is missing; the `!!` throws when the fragment has no
        // arguments bundle.
        substitute.articleIndex = substitute.arguments!!.getInt("articleIndex")
    }
}
