package com.zm.module.task.component

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Call once the fragment's arguments are set; the url already in the field is the default for
     * a missing key.
     */
    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as ActiveFragment
        // The `!!` throws if the fragment has no arguments bundle; the field keeps its value when the key
        // is absent.
        substitute.url = substitute.arguments!!.getString("url", substitute.url)
    }
}
