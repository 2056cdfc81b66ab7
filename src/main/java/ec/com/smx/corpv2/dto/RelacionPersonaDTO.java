/*
 * Maps one row of SSPCOTRELACIONPERSONA, a link from one persona to another, as a JPA entity keyed
 * by RelacionPersonaID. Unlike most sibling entities, its many-to-one to the related PersonaDTO is
 * writable, so assigning personaRelacionadaDTO is how the related persona gets stored. The key is
 * produced through the GeneradorSecuencial strategy, and four audit columns record registration
 * and last change.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.RelacionPersonaID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Relacion de una persona con otra persona (familiar, conyuge, ...).
 */
@Entity
@Table(name = "SSPCOTRELACIONPERSONA")
public class RelacionPersonaDTO extends AuditoriaBaseDTO<RelacionPersonaID> {

	private static final long serialVersionUID = 1L;

	/** La parte secuencialRelacionPersona del identificador se toma de la secuencia SSPCOSECRELPER cuando llega nula. */
	@EmbeddedId
	@GeneratedValue(generator = "SSPCOSECRELPER")
	@GenericGenerator(name = "SSPCOSECRELPER", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECRELPER"),
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialRelacionPersona")})
	private RelacionPersonaID id = new RelacionPersonaID();

	/**
	 * Audit columns, not filled by this class; the dates keep both date and time.
	 */
	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Persona relacionada; la columna se graba desde esta relacion. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONARELACIONADA", referencedColumnName = "CODIGOPERSONA", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaRelacionadaDTO;

	/**
	 * Not null on a new instance, because the field starts with an empty RelacionPersonaID.
	 */
	@Override
	public RelacionPersonaID getId() {
		return id;
	}

	public void setId(RelacionPersonaID id) {
		this.id = id;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	/**
	 * Lazy: this may return an unloaded proxy, and reading its fields after the persistence
	 * context closes can fail under Hibernate.
	 */
	public PersonaDTO getPersonaRelacionadaDTO() {
		return personaRelacionadaDTO;
	}

	/**
	 * Because the join column is writable, the persona passed here decides the
	 * CODIGOPERSONARELACIONADA value on the next insert or update, taken from that persona's
	 * CODIGOPERSONA; passing null clears it.
	 */
	public void setPersonaRelacionadaDTO(PersonaDTO personaRelacionadaDTO) {
		this.personaRelacionadaDTO = personaRelacionadaDTO;
	}
}
