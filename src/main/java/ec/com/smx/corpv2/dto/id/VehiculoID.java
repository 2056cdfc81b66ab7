/*
 * Composite key of company and vehicle codes embedded by JPA; both fields feed equals and
 * hashCode.
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identificador de VehiculoDTO.
 */
@Embeddable
public class VehiculoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOVEHICULO")
	private Long codigoVehiculo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoVehiculo() {
		return codigoVehiculo;
	}

	public void setCodigoVehiculo(Long codigoVehiculo) {
		this.codigoVehiculo = codigoVehiculo;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// instanceof is false for null and for unrelated types but true for subclasses, so a null
		// argument returns false without a separate test.
		if (!(otro instanceof VehiculoID)) {
			return false;
		}
		VehiculoID id = (VehiculoID) otro;
		return Objects.equals(codigoCompania, id.codigoCompania)
				&& Objects.equals(codigoVehiculo, id.codigoVehiculo);
	}

	@Override
	public int hashCode() {
		// Same two fields as equals, so keys equal by value share a hash code.
		return Objects.hash(codigoCompania, codigoVehiculo);
	}
}
