/*
 * Mutable holder pairing optional trace parameters with an optional submit listener value.
 */
package com.alibaba.dingtalk.holmesinterface

import unnamed.ContextExtra
import unnamed.TraceParams2

data class HolmesContext(
    var holmesTraceParams: TraceParams2?,
    var onSubmitListener: ContextExtra?
)
