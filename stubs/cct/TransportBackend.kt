// Stands in for datatransport-cct's CctTransportBackend: its JSON data encoder (second = the encoder config) and read timeout
package cct

import shared.Holder

class TransportBackend(val dataEncoder: Holder, val readTimeout: Int)
