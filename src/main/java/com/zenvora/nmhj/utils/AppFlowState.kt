package com.zenvora.nmhj.utils

/**
 * The build's flow: which variant of the app's texts and screens it shows, its channel and product type.
 * It is the system property `app.flow`, the default flow "default" (none of the variants) where it is unset.
 */
object AppFlowState {
    @JvmField val FLOW: String = System.getProperty("app.flow", "default")

    @JvmStatic fun isVariantAlpha() = FLOW == "alpha"
    @JvmStatic fun isVariantBeta() = FLOW == "beta"
    @JvmStatic fun isVariantGamma() = FLOW == "gamma"
    @JvmStatic fun isVariantDelta() = FLOW == "delta"
    @JvmStatic fun isVariantEpsilon() = FLOW == "epsilon"
    @JvmStatic fun isVariantZeta() = FLOW == "zeta"
    @JvmStatic fun isVariantEta() = FLOW == "eta"
    @JvmStatic fun isVariantTheta() = FLOW == "theta"
    @JvmStatic fun isVariantIota() = FLOW == "iota"
    @JvmStatic fun isVariantKappa() = FLOW == "kappa"
    @JvmStatic fun isVariantLambda() = FLOW == "lambda"
    @JvmStatic fun isVariantMu() = FLOW == "mu"
    @JvmStatic fun isVariantNu() = FLOW == "nu"
    @JvmStatic fun isVariantXi() = FLOW == "xi"
    @JvmStatic fun isVariantOmicron() = FLOW == "omicron"

    /** Whether one of the variants' flows is on (the default flow is none). */
    @JvmStatic fun isActive() = FLOW != "default"
    /** The free-drama ("mfdj") variant: the theater shows grids and the top card in every category. */
    @JvmStatic fun isMfdjMode() = FLOW == "mfdj"
    /** The flow's type: 2 keeps pages such as the complaint form in the main navigation graph. */
    @JvmStatic var flowType = 0

    /** Whether leaving a page of flow type 2 goes back home instead of up. */
    @JvmStatic var isReturnHome = false

    @JvmStatic fun getChannel() = "vivo"

    @JvmStatic fun getProductType() = 1
}
