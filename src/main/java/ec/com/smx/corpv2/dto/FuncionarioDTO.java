/*
 * JPA entity for table SSPCOTFUNCIONARIO that describes a funcionario by status, security user id,
 * person code, main work area, type, head-office flag and responsible type, plus audit columns.
 * The key FuncionarioID receives its codigoFuncionario from a custom sequence generator. The
 * scalar columns are the values that get written; the user, person and area associations and the
 * profile and area collections are read-only views over those same columns. Two in-memory fields
 * carry input for saving (an area reference code and sublugar revisions), and the getTiene methods
 * report whether related parts are present.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Funcionario de una compania: su usuario del sistema de seguridad, la persona que es y su area de
 * trabajo principal; se relaciona con perfiles, areas, grupos y zonas.
 */
@Entity
@Table(name = "SSPCOTFUNCIONARIO")
public class FuncionarioDTO extends AuditoriaBaseDTO<FuncionarioID> {

	private static final long serialVersionUID = 1L;

	/** Un funcionario nuevo sin codigo lo toma de la secuencia SSPCOSECFUNCIONARIO. */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaFuncionarioID")
	@GenericGenerator(name = "secuenciaFuncionarioID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoFuncionario"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECFUNCIONARIO")})
	private FuncionarioID id = new FuncionarioID();

	/**
	 * This is a text status stored in column ESTADOFUNCIONARIO, whereas the link tables keep their
	 * status in a column named ESTADO.
	 */
	@Column(name = "ESTADOFUNCIONARIO")
	private String estadoFuncionario;

	/** Codigo del usuario (USERID de KSSEGTUSER) del funcionario. */
	@Column(name = "USUARIOFUNCIONARIO")
	private String usuarioFuncionario;

	/**
	 * Setting this code is the only way to change the person, because personaDTO reads the same
	 * column but cannot write it.
	 */
	@Column(name = "CODIGOPERSONA")
	private Long codigoPersona;

	/** Area de trabajo principal del funcionario. */
	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

	/** Funcionario de una persona o generico (mensajes ec.com.smx.corpv2.funcionario.tipo.*). */
	@Column(name = "TIPOFUNCIONARIO")
	private String tipoFuncionario;

	/** Indicador "1"/"0" de si el funcionario opera en la matriz. */
	@Column(name = "OPERAMATRIZ")
	private String operaMatriz;

	/**
	 * The responsible type is held both as a numeric code and as a text value, and nothing in this
	 * class keeps the two in step.
	 */
	@Column(name = "CODIGOTIPORESPONSABLE")
	private Integer codigoTipoResponsable;

	@Column(name = "TIPORESPONSABLE")
	private String tipoResponsable;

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

	/**
	 * Lazy and read-only, this association joins USUARIOFUNCIONARIO to the USERID column of
	 * UserDto's table. NO_CONSTRAINT keeps schema generation from creating a foreign key to that
	 * table.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USUARIOFUNCIONARIO", referencedColumnName = "USERID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private UserDto usuarioDTO;

	/**
	 * Lazy and read-only over CODIGOPERSONA, so to point the funcionario at another person you
	 * must set codigoPersona.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOPERSONA", referencedColumnName = "CODIGOPERSONA", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private PersonaDTO personaDTO;

	/**
	 * Joined on the company and the main area code, it describes only the area held in
	 * codigoAreaTrabajo, not the areas listed in funcionarioAreasTrabajo.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOAREATRABAJO", referencedColumnName = "CODIGOAREATRABAJO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AreaTrabajoDTO areaTrabajoDTO;

	/**
	 * No fetch type is given, so the JPA default for one-to-many, which is lazy, applies. The
	 * collection loads every FuncionarioPerfilDTO row whose CODIGOCOMPANIA and CODIGOFUNCIONARIO
	 * match this funcionario. Because the join columns are neither insertable nor updatable,
	 * adding or removing elements writes nothing through this mapping.
	 */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioPerfilDTO> funcionarioPerfiles;

	/**
	 * The same lazy, read-only join on company and funcionario code. No filter is placed on estado
	 * or esPorDefecto, so every linked area row is loaded, whatever its status or default flag.
	 */
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioAreaTrabajoDTO> funcionarioAreasTrabajo;

	/** Codigo de referencia con que se busca el area de trabajo cuando no viene su codigo. */
	@Transient
	private Integer codigoReferenciaAreaTrabajo;

	/** Sublugares de trabajo que se asignan al grabar el funcionario. */
	@Transient
	private Collection<FuncionarioAreaSublugarTrabajoDTO> funcionarioAreasSublugarTrabajo;

	@Override
	public FuncionarioID getId() {
		return id;
	}

	public void setId(FuncionarioID id) {
		this.id = id;
	}

	public String getEstadoFuncionario() {
		return estadoFuncionario;
	}

	public void setEstadoFuncionario(String estadoFuncionario) {
		this.estadoFuncionario = estadoFuncionario;
	}

	public String getUsuarioFuncionario() {
		return usuarioFuncionario;
	}

	public void setUsuarioFuncionario(String usuarioFuncionario) {
		this.usuarioFuncionario = usuarioFuncionario;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	/**
	 * This changes the main area that both this row and the areaTrabajoDTO join read from. An
	 * areaTrabajoDTO that is already loaded is not refreshed by this call.
	 */
	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}

	public String getTipoFuncionario() {
		return tipoFuncionario;
	}

	public void setTipoFuncionario(String tipoFuncionario) {
		this.tipoFuncionario = tipoFuncionario;
	}

	/**
	 * Returns the raw text flag, so callers compare it with "1" or "0" rather than treating it as
	 * a boolean.
	 */
	public String getOperaMatriz() {
		return operaMatriz;
	}

	public void setOperaMatriz(String operaMatriz) {
		this.operaMatriz = operaMatriz;
	}

	public Integer getCodigoTipoResponsable() {
		return codigoTipoResponsable;
	}

	public void setCodigoTipoResponsable(Integer codigoTipoResponsable) {
		this.codigoTipoResponsable = codigoTipoResponsable;
	}

	public String getTipoResponsable() {
		return tipoResponsable;
	}

	public void setTipoResponsable(String tipoResponsable) {
		this.tipoResponsable = tipoResponsable;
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

	public UserDto getUsuarioDTO() {
		return usuarioDTO;
	}

	public void setUsuarioDTO(UserDto usuarioDTO) {
		this.usuarioDTO = usuarioDTO;
	}

	/**
	 * Returns whatever the lazy association holds, which may be an uninitialized proxy;
	 * getTienePersonaDTO lets callers check it before they read it.
	 */
	public PersonaDTO getPersonaDTO() {
		return personaDTO;
	}

	public void setPersonaDTO(PersonaDTO personaDTO) {
		this.personaDTO = personaDTO;
	}

	public AreaTrabajoDTO getAreaTrabajoDTO() {
		return areaTrabajoDTO;
	}

	public void setAreaTrabajoDTO(AreaTrabajoDTO areaTrabajoDTO) {
		this.areaTrabajoDTO = areaTrabajoDTO;
	}

	public Collection<FuncionarioPerfilDTO> getFuncionarioPerfiles() {
		return funcionarioPerfiles;
	}

	public void setFuncionarioPerfiles(Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		this.funcionarioPerfiles = funcionarioPerfiles;
	}

	public Collection<FuncionarioAreaTrabajoDTO> getFuncionarioAreasTrabajo() {
		return funcionarioAreasTrabajo;
	}

	public void setFuncionarioAreasTrabajo(Collection<FuncionarioAreaTrabajoDTO> funcionarioAreasTrabajo) {
		this.funcionarioAreasTrabajo = funcionarioAreasTrabajo;
	}

	public Integer getCodigoReferenciaAreaTrabajo() {
		return codigoReferenciaAreaTrabajo;
	}

	public void setCodigoReferenciaAreaTrabajo(Integer codigoReferenciaAreaTrabajo) {
		this.codigoReferenciaAreaTrabajo = codigoReferenciaAreaTrabajo;
	}

	public Collection<FuncionarioAreaSublugarTrabajoDTO> getFuncionarioAreasSublugarTrabajo() {
		return funcionarioAreasSublugarTrabajo;
	}

	/**
	 * Setting null or an empty collection makes getTieneFuncionarioAreasSublugarTrabajo return
	 * false.
	 */
	public void setFuncionarioAreasSublugarTrabajo(Collection<FuncionarioAreaSublugarTrabajoDTO> funcionarioAreasSublugarTrabajo) {
		this.funcionarioAreasSublugarTrabajo = funcionarioAreasSublugarTrabajo;
	}

	/**
	 * Indica si el funcionario trae su usuario.
	 */
	public boolean getTieneUsuario() {
		// Passes the lazy user reference to the inherited isLoaded, which decides the result,
		// instead of testing the field for null.
		return isLoaded(usuarioDTO);
	}

	/**
	 * Indica si el funcionario trae su persona.
	 */
	public boolean getTienePersonaDTO() {
		// Applies the same inherited isLoaded check to personaDTO.
		return isLoaded(personaDTO);
	}

	/**
	 * Indica si el funcionario trae sublugares de trabajo por asignar.
	 */
	public boolean getTieneFuncionarioAreasSublugarTrabajo() {
		// Both null and an empty collection give false, and a collection with one revision gives
		// true. The null test comes first so that isEmpty is never called on null.
		return funcionarioAreasSublugarTrabajo != null && !funcionarioAreasSublugarTrabajo.isEmpty();
	}
}
