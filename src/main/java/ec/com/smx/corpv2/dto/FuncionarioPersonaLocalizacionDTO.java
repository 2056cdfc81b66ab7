/*
 * JPA entity for table SSPCOTFUNPERLOC that ties an employee code to a person code, a location
 * code or both. It also holds a status, a relation type given as a numeric code plus a text value,
 * and audit columns. Hibernate obtains its embedded key from a generic generator class when the
 * entity is persisted. The employee, person and location are stored only as raw codes with no
 * associations, so nothing here loads or checks them.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioPersonaLocalizacionID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * Relacion de un funcionario con una persona o con una localizacion. El secuencial del
 * identificador se toma de la secuencia SSPCOSECFUNPERLOC al crear la relacion.
 */
@Entity
@Table(name = "SSPCOTFUNPERLOC")
public class FuncionarioPersonaLocalizacionDTO extends AuditoriaBaseDTO<FuncionarioPersonaLocalizacionID> {

	private static final long serialVersionUID = 1L;

	/**
	 * GeneratedValue names the generator declared just below, whose strategy is the
	 * FuncionarioPersonaLocalizacionIDGenerator class. Hibernate calls it on persist and uses the
	 * key it returns, so the key held before persisting is not necessarily the one stored.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaFuncionarioPersonaLocalizacion")
	@GenericGenerator(name = "secuenciaFuncionarioPersonaLocalizacion",
			strategy = "ec.com.smx.corpv2.dto.id.FuncionarioPersonaLocalizacionIDGenerator")
	private FuncionarioPersonaLocalizacionID id = new FuncionarioPersonaLocalizacionID();

	@Column(name = "CODIGOFUNCIONARIO")
	private String codigoFuncionario;

	/**
	 * The person and location codes are both nullable Long columns, and nothing here checks that
	 * at least one of them is set.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	@Column(name = "CODIGOLOCALIZACION")
	private Long codigoLocalizacion;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * The numeric code and the text of the relation type are separate columns set independently;
	 * this entity does not keep them consistent.
	 */
	@Column(name = "CODIGOTIPORELACIONFUNCIONARIO")
	private Integer codigoTipoRelacionFuncionario;

	@Column(name = "TIPORELACIONFUNCIONARIO")
	private String tipoRelacionFuncionario;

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

	@Override
	public FuncionarioPersonaLocalizacionID getId() {
		return id;
	}

	/**
	 * Hibernate assigns the generated key at persist, after any value set here.
	 */
	public void setId(FuncionarioPersonaLocalizacionID id) {
		this.id = id;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Long getCodigoLocalizacion() {
		return codigoLocalizacion;
	}

	public void setCodigoLocalizacion(Long codigoLocalizacion) {
		this.codigoLocalizacion = codigoLocalizacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getCodigoTipoRelacionFuncionario() {
		return codigoTipoRelacionFuncionario;
	}

	public void setCodigoTipoRelacionFuncionario(Integer codigoTipoRelacionFuncionario) {
		this.codigoTipoRelacionFuncionario = codigoTipoRelacionFuncionario;
	}

	public String getTipoRelacionFuncionario() {
		return tipoRelacionFuncionario;
	}

	public void setTipoRelacionFuncionario(String tipoRelacionFuncionario) {
		this.tipoRelacionFuncionario = tipoRelacionFuncionario;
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
}
