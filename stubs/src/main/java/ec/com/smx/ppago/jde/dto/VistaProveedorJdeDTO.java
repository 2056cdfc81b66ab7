/*
 * Stand-in for the SMX JDE prompt-payment library, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.ppago.jde.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.ppago.jde.dto.id.VistaProveedorJdeID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * Proveedor de JDE, leido de la tabla de proveedores SCSPETPROVEEDOR de la base corporativa.
 */
@Entity
@Immutable
@Table(name = "SCSPETPROVEEDOR")
public class VistaProveedorJdeDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private VistaProveedorJdeID id = new VistaProveedorJdeID();

	@Column(name = "RUCPROVEEDOR")
	private String rucProveedor;

	public VistaProveedorJdeID getId() {
		return id;
	}

	public void setId(VistaProveedorJdeID id) {
		this.id = id;
	}

	public String getRucProveedor() {
		return rucProveedor;
	}

	public void setRucProveedor(String rucProveedor) {
		this.rucProveedor = rucProveedor;
	}
}
