/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VistaProveedorJdeDTO: el codigo del proveedor en JDE.
 */
@Embeddable
public class VistaProveedorJdeID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOPROVEEDOR")
	private String codigoProveedor;

	public String getCodigoProveedor() {
		return codigoProveedor;
	}

	public void setCodigoProveedor(String codigoProveedor) {
		this.codigoProveedor = codigoProveedor;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		if (!(otro instanceof VistaProveedorJdeID)) {
			return false;
		}
		VistaProveedorJdeID id = (VistaProveedorJdeID) otro;
		return Objects.equals(codigoProveedor, id.codigoProveedor);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigoProveedor);
	}
}
